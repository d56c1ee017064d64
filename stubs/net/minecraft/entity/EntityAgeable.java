// Stand-in for the Minecraft class net.minecraft.entity.EntityAgeable: holds only what the mod uses.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A creature that grows: a negative age is a child, counting up to adult; a positive one counts down. */
public abstract class EntityAgeable extends EntityCreature {
    private int age;

    public EntityAgeable(World world) { super(world); }

    public abstract EntityAgeable func_90011_a(EntityAgeable mate);

    public boolean func_70631_g_() { return age < 0; }
    /** Host-internal: the age (below 0 a child; above 0 the ticks until it may breed again). */
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }

    public void func_70636_d() {
        super.func_70636_d();
        if (!field_70170_p.field_72995_K) age += age < 0 ? 1 : age > 0 ? -1 : 0;
    }

    public void func_70014_b(NBTTagCompound tag) { super.func_70014_b(tag); tag.func_74768_a("Age", age); }
    public void func_70037_a(NBTTagCompound tag) { super.func_70037_a(tag); age = tag.func_74762_e("Age"); }
}
