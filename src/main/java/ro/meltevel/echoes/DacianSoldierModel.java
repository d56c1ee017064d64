/*
 * Poses a biped model for the soldier before each frame's rotation step. It picks each arm pose
 * from whether that hand holds an item, switches the off hand to blocking while the soldier
 * actively uses it, and maps main and off hand to right and left arms by handedness.
 */
package ro.meltevel.echoes;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;

public final class DacianSoldierModel extends ModelBiped {
    public DacianSoldierModel() { super(0F); }

    @Override public void func_78087_a(float walk, float amount, float age, float yaw, float pitch, float scale, Entity entity) {
        EntityLivingBase soldier = (EntityLivingBase) entity;
        ModelBiped.ArmPose main = soldier.func_184614_ca().func_190926_b() ? ModelBiped.ArmPose.EMPTY : ModelBiped.ArmPose.ITEM;
        ModelBiped.ArmPose off = soldier.func_184592_cb().func_190926_b() ? ModelBiped.ArmPose.EMPTY : ModelBiped.ArmPose.ITEM;
        // Blocking applies only when the off hand is the active one, which is where the soldier
        // holds its shield.
        if (soldier.func_184587_cr() && soldier.func_184600_cs() == EnumHand.OFF_HAND) off = ModelBiped.ArmPose.BLOCK;
        field_187076_m = soldier.func_184591_cq() == EnumHandSide.RIGHT ? main : off;
        field_187075_l = soldier.func_184591_cq() == EnumHandSide.RIGHT ? off : main;
        // The poses are assigned before calling super because the base rotation step reads them.
        super.func_78087_a(walk, amount, age, yaw, pitch, scale, entity);
    }
}
