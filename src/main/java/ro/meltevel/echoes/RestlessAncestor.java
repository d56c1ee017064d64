/*
 * A zombie-based hostile mob with its own sounds and flat stats. Its drop and loot hooks are
 * emptied, and it is limited to dimension 0. It also hunts Dacian residents and soldiers. Each
 * update on the logical side checks whether the mob may still exist before running vanilla
 * behaviour. Encounter spawns are tied to an altar encounter through CairnEncounters, and every
 * mob is checked against DefenceEvents.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class RestlessAncestor extends EntityZombie {
    public RestlessAncestor(World world) {
        super(world);
    }

    /**
     * Returns false in place of the inherited zombie result.
     */
    protected boolean func_190730_o() {
        return false;
    }

    protected SoundEvent func_184639_G() {
        return ModSounds.ANCESTOR_AMBIENT;
    }

    protected SoundEvent func_184601_bQ(DamageSource source) {
        return ModSounds.ANCESTOR_HURT;
    }

    protected SoundEvent func_184615_bR() {
        return ModSounds.ANCESTOR_DEATH;
    }

    protected SoundEvent func_190731_di() {
        return ModSounds.ANCESTOR_STEP;
    }

    @Override
    protected void func_184651_r() {
        super.func_184651_r();
        // Added after the inherited tasks, at priority 3, with a predicate that limits this extra
        // target task to DacianResident and DacianSoldier. Other EntityCreature types are never
        // picked by it.
        field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget<>(
                this, EntityCreature.class, 10, true, false,
                target -> target instanceof DacianResident || target instanceof DacianSoldier));
    }

    @Override
    public boolean func_70601_bi() {
        // Both conditions must hold: the world must be dimension 0, and the inherited spawn check
        // must pass.
        return field_70170_p.field_73011_w.getDimension() == 0 && super.func_70601_bi();
    }

    /**
     * A null loot table, together with the two empty drop overrides, leaves this mob with none of
     * the zombie's loot or equipment drops.
     */
    protected ResourceLocation func_184647_J() {
        return null;
    }

    protected void func_82160_b(boolean recentlyHit, int looting) {}

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Flat values replace the zombie's: 26 and 4 for the first two attributes, 0.24 for the
        // third, and 0 for field_110186_bp.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(26);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.24);
        func_110148_a(field_110186_bp).func_111128_a(0);
    }

    protected void func_184610_a(boolean recentlyHit, int looting, DamageSource source) {}

    @Override
    public void func_70636_d() {
        // Encounter adds vanish once their altar encounter is no longer valid
        if (!field_70170_p.field_72995_K && getEntityData().func_74767_n("DaciaEncounterAdd")) {
            // The altar position is stored as a packed long under DaciaEncounterAltar. It is
            // unpacked with BlockPos.func_177969_a and passed to CairnEncounters.valid with the
            // stored encounter id.
            BlockPos altar = BlockPos.func_177969_a(getEntityData().func_74763_f("DaciaEncounterAltar"));
            // A mob with no id under DaciaEncounterId is removed at once, as is one whose
            // encounter no longer validates. Returning skips super, so it does nothing else this
            // tick.
            if (!getEntityData().func_186855_b("DaciaEncounterId")
                    || !CairnEncounters.valid(field_70170_p, altar, getEntityData().func_186857_a("DaciaEncounterId"), null)) {
                func_70106_y();
                return;
            }
        }
        // DefenceEvents.valid is checked only when field_70173_aa is a multiple of 20, which
        // limits the cost to one check per 20 ticks. Every RestlessAncestor is checked, not just
        // encounter ones.
        if (!field_70170_p.field_72995_K && field_70173_aa % 20 == 0 && !DefenceEvents.valid(field_70170_p, this)) {
            func_70106_y();
            return;
        }
        super.func_70636_d();
    }
}
