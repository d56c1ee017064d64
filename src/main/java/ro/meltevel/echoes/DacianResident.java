/*
 * Defines the shared base for non-combat residents: a human-sized creature that never despawns,
 * paths through doors, and runs a fixed priority list of AI tasks. Staying afloat, panicking when
 * hurt and fleeing zombies come before returning home, wandering and looking around. Subclasses
 * only supply a constructor, while the behaviour, the attributes and the save-load flag all live
 * here.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAvoidEntity;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAIOpenDoor;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.world.World;

/** Persistent Dacian inhabitant that flees zombies and wanders near its home. */
public abstract class DacianResident extends EntityCreature {
    /**
     * Set while reading saved data, and true when the tag carries the UUID pair saved by the base
     * entity, so a reloaded resident can be told apart from a fresh one.
     */
    public boolean restoredFromSave;
    public boolean spawnedFromEgg;
    public DacianResident(World world) {
        super(world);
        func_70105_a(.6f,1.8f);
        func_110163_bv();
        ((PathNavigateGround)func_70661_as()).func_179688_b(true);
        ((PathNavigateGround)func_70661_as()).func_179691_c(true);
    }
    protected void func_184651_r(){
        // Lower numbers win when tasks compete, so swimming and panic pre-empt zombie avoidance,
        // which in turn pre-empts homing and wandering; avoidance flees zombies within 8 blocks at
        // 0.6 speed, or 0.8 once they are close.
        field_70714_bg.func_75776_a(0,new EntityAISwimming(this));
        field_70714_bg.func_75776_a(1,new EntityAIPanic(this,.7D));
        field_70714_bg.func_75776_a(2,new EntityAIAvoidEntity<>(this,EntityZombie.class,8f,.6D,.8D));
        field_70714_bg.func_75776_a(3,new EntityAIOpenDoor(this,true));
        field_70714_bg.func_75776_a(4,new EntityAIMoveTowardsRestriction(this,.5D));
        field_70714_bg.func_75776_a(5,new EntityAIWanderAvoidWater(this,.5D));
        field_70714_bg.func_75776_a(6,new EntityAIWatchClosest(this,EntityPlayer.class,8f));
        field_70714_bg.func_75776_a(7,new EntityAILookIdle(this));
    }
    @Override protected void func_110147_ax(){
        super.func_110147_ax();
        // Sets max health to 20 and base movement speed to 0.5, the value that task speed factors
        // such as 0.7 for panic scale.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(.5D);
    }
    /**
     * Returning false keeps residents from despawning, so they stay in place across unloads.
     */
    protected boolean func_70692_ba(){return false;}
    @Override public void func_70037_a(NBTTagCompound tag){
        super.func_70037_a(tag);
        restoredFromSave=tag.func_186855_b("UUID");
    }
}
