// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAISit: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityTameable;

/** Keeps a tamed animal sitting (holding its movement) while it is told to sit. */
public class EntityAISit extends EntityAIBase {
    private final EntityTameable tameable;
    private boolean sitting;

    public EntityAISit(EntityTameable tameable) {
        this.tameable = tameable;
        func_75248_a(5);
    }

    public void func_75270_a(boolean sitting) { this.sitting = sitting; }

    /**
     * Unlike Minecraft, this also sits in water or midair.
     */
    public boolean func_75250_a() { return tameable.func_70909_n() && sitting; }

    public void func_75249_e() {
        tameable.func_70661_as().func_75499_g();
        tameable.func_70904_g(true);
    }

    public void func_75251_c() { tameable.func_70904_g(false); }
}
