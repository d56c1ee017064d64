// Stand-in for the Minecraft class net.minecraft.entity.passive.EntityTameable: holds only what the mod uses.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAISit;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** An animal that can be tamed by a player (its owner, by UUID) and told to sit. */
public abstract class EntityTameable extends EntityAnimal {
    protected EntityAISit field_70911_d;
    private UUID owner;
    private boolean tamed, sitting;

    public EntityTameable(World world) { super(world); }

    public boolean func_70909_n() { return tamed; }
    public void func_70903_f(boolean tamed) { this.tamed = tamed; }
    public boolean func_70906_o() { return sitting; }
    public void func_70904_g(boolean sitting) { this.sitting = sitting; }
    public UUID func_184753_b() { return owner; }
    public void func_184754_b(UUID owner) { this.owner = owner; }
    public EntityAISit func_70907_r() { return field_70911_d; }
    /**
     * Shows nothing here, while Minecraft spawns heart or smoke particles for the taming result.
     */
    public void func_70908_e(boolean success) {}

    public void func_193101_c(EntityPlayer player) {
        func_70903_f(true);
        func_184754_b(player.func_110124_au());
    }

    /** The owner while it is a player in this world, else null. */
    public EntityLivingBase func_70902_q() {
        if (owner == null) return null;
        for (EntityPlayer p : field_70170_p.field_73010_i) if (owner.equals(p.func_110124_au())) return p;
        return null;
    }

    public boolean func_152114_e(EntityLivingBase entity) { return entity != null && entity == func_70902_q(); }
    public boolean func_142018_a(EntityLivingBase target, EntityLivingBase owner) { return true; }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74778_a("OwnerUUID", owner == null ? "" : owner.toString());
        tag.func_74757_a("Sitting", sitting);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        String id = tag.func_74779_i("OwnerUUID");
        // A malformed OwnerUUID throws here, whereas Minecraft catches the error and leaves the
        // animal untamed.
        owner = id.isEmpty() ? null : UUID.fromString(id);
        func_70903_f(owner != null);
        sitting = tag.func_74767_n("Sitting");
        if (field_70911_d != null) field_70911_d.func_75270_a(sitting);
    }
}
