/*
 * A skeleton variant with its own sounds, no drops and no loot table. It is spared only the
 * sunlight ignition and spawns only in dimension 0. On the server, each update first removes it
 * when it is a cairn encounter add whose encounter is no longer valid. Whenever field_70173_aa is
 * a multiple of 20, it is also removed if DefenceEvents does not account for it. Its targeting
 * adds villagers, DacianResident and DacianSoldier.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A petrified archer that can rise from a sealed cairn. */
public class AncientArcher extends EntitySkeleton
{
    public AncientArcher(World world)
    {
        super(world);
    }

    protected SoundEvent func_184639_G()
    {
        return ModSounds.ARCHER_AMBIENT;
    }

    protected SoundEvent func_184601_bQ(DamageSource source)
    {
        return ModSounds.ARCHER_HURT;
    }

    protected SoundEvent func_184615_bR()
    {
        return ModSounds.ARCHER_DEATH;
    }

    protected SoundEvent func_190727_o()
    {
        return ModSounds.ARCHER_STEP;
    }

    @Override
    public void func_70015_d(int seconds)
    {
        // Skip only the sunlight ignition; any other fire still applies.
        BlockPos pos = this.func_180425_c();
        // Only a call with exactly 8 seconds that also meets every listed condition is dropped; a
        // call with any other duration, or one that fails any condition, still reaches the
        // superclass.
        boolean exposedToSun = seconds == 8
                && this.field_70170_p.func_72935_r()
                && this.field_70170_p.func_175678_i(pos)
                && this.func_70013_c() > 0.5F
                && !this.func_70026_G();
        if (!exposedToSun)
        {
            super.func_70015_d(seconds);
        }
    }

    /** No loot drops. */
    protected void func_184610_a(boolean recentlyHit, int lootingModifier, DamageSource source)
    {
    }

    /** No equipment drops. */
    protected void func_82160_b(boolean recentlyHit, int looting)
    {
    }

    /** Only spawns in the Overworld. */
    @Override
    public boolean func_70601_bi()
    {
        // The dimension test comes first, so outside dimension 0 the superclass check never runs.
        return this.field_70170_p.field_73011_w.getDimension() == 0 && super.func_70601_bi();
    }

    protected ResourceLocation func_184647_J()
    {
        // No loot table.
        return null;
    }

    @Override
    public void func_70636_d()
    {
        if (!this.field_70170_p.field_72995_K
            && this.getEntityData().func_74767_n("DaciaEncounterAdd"))
        {
            BlockPos altar = BlockPos.func_177969_a(
                this.getEntityData().func_74763_f("DaciaEncounterAltar"));
            // A missing DaciaEncounterId counts as invalid, so an add without one is removed the
            // first time it updates on the server.
            if (!this.getEntityData().func_186855_b("DaciaEncounterId")
                || !CairnEncounters.valid(this.field_70170_p, altar,
                this.getEntityData().func_186857_a("DaciaEncounterId"), null))
            {
                // An encounter add disappears once its encounter is no longer valid.
                this.func_70106_y();
                // Returning before the superclass update means a removed archer does no more work
                // in this update.
                return;
            }
        }
        if (!this.field_70170_p.field_72995_K && this.field_70173_aa % 20 == 0
            && !DefenceEvents.valid(this.field_70170_p, this))
        {
            // Remove archers that no defence event accounts for.
            this.func_70106_y();
            return;
        }
        super.func_70636_d();
    }

    @Override
    protected void func_184651_r()
    {
        super.func_184651_r();
        // The priority 3 task is added after the superclass tasks, so it extends their targeting
        // instead of replacing it.
        this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget<EntityCreature>(this,
            EntityCreature.class, 10, true, false,
            target -> target instanceof EntityVillager
                || target instanceof DacianResident
                || target instanceof DacianSoldier));
    }
}
