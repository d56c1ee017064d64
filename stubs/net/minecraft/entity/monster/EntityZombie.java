// Stand-in for the Minecraft class net.minecraft.entity.monster.EntityZombie: holds only what the mod uses.
package net.minecraft.entity.monster;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

/** A zombie: hunts players and villagers, may be a child, may break doors. */
public class EntityZombie extends EntityMob {
    protected static final IAttribute field_110186_bp = new RangedAttribute(null, "zombie.spawnReinforcements", 0.0D, 0.0D, 1.0D);
    private boolean child, breakDoors;

    public EntityZombie(World world) {
        super(world);
        func_70105_a(0.6F, 1.95F);
    }

    protected void func_184651_r() {
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.0D, false));
        field_70714_bg.func_75776_a(5, new EntityAIMoveTowardsRestriction(this, 1.0D));
        field_70714_bg.func_75776_a(7, new EntityAIWanderAvoidWater(this, 1.0D));
        field_70714_bg.func_75776_a(8, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
        field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget<>(this, EntityVillager.class, false));
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(35.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.23D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0D);
        func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(2.0D);
        func_110140_aT().func_111150_b(field_110186_bp).func_111128_a(field_70146_Z.nextDouble() * 0.1D);
    }

    /** Host: a zombie that burns in daylight catches fire in the sun. */
    public void func_70636_d() {
        // Unlike Minecraft, this stub also burns child zombies and ignores a worn helmet.
        if (func_190730_o() && inSunlight()) func_70015_d(8);
        super.func_70636_d();
    }

    public boolean func_70631_g_() { return child; }
    /**
     * Only a flag here; Minecraft's child zombie is also smaller and gets a speed boost.
     */
    public void func_82227_f(boolean child) { this.child = child; }
    /**
     * This stub only stores the flag, while Minecraft also adds or removes a door-breaking task.
     */
    public void func_146070_a(boolean breakDoors) { this.breakDoors = breakDoors; }
    protected boolean func_190730_o() { return true; }
    protected SoundEvent func_190731_di() { return null; }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74757_a("IsBaby", child);
        tag.func_74757_a("CanBreakDoors", breakDoors);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        child = tag.func_74767_n("IsBaby");
        breakDoors = tag.func_74767_n("CanBreakDoors");
    }
}
