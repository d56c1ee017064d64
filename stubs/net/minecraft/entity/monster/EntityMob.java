// Stand-in for the Minecraft class net.minecraft.entity.monster.EntityMob: holds only what the mod uses.
package net.minecraft.entity.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.DamageSource;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

/** A hostile creature: melee with its ATTACK_DAMAGE, gives 5 experience, spawns unless peaceful. */
public abstract class EntityMob extends EntityCreature implements IMob {
    public EntityMob(World world) {
        super(world);
        field_70728_aV = 5;
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
    }

    public boolean func_70652_k(Entity target) {
        func_130011_c(target);
        boolean hit = target.func_70097_a(DamageSource.func_76358_a(this), (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
        if (hit) func_174815_a(this, target);
        return hit;
    }

    /** Host: daylight on a mob standing under open sky, not wet. */
    protected boolean inSunlight() {
        return !field_70170_p.field_72995_K && field_70170_p.func_72935_r() && field_70170_p.func_175678_i(func_180425_c()) && func_70013_c() > 0.5F && !func_70026_G();
    }

    /**
     * Ignores light level; Minecraft also needs darkness for a mob to spawn.
     */
    public boolean func_70601_bi() { return field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL && super.func_70601_bi(); }
}
