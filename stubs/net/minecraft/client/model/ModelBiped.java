// Stand-in for the Minecraft class net.minecraft.client.model.ModelBiped: holds only what the mod uses.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBiped extends ModelBase {
    public enum ArmPose { EMPTY, ITEM, BLOCK }

    public ArmPose field_187075_l = ArmPose.EMPTY;
    public ArmPose field_187076_m = ArmPose.EMPTY;
    public final ModelRenderer head, body, rightArm, leftArm, rightLeg, leftLeg;

    public ModelBiped(float delta) {
        this(delta, 0.0F, 64, 32);
    }

    public ModelBiped(float delta, float yOffset, int textureWidth, int textureHeight) {
        field_78090_t = textureWidth;
        field_78089_u = textureHeight;
        // Unlike the real ModelBiped, no headwear overlay part is made, so boxList holds only
        // these six parts.
        head = part(0, 0, -4, -8, -4, 8, 8, 8, delta, 0, yOffset);
        body = part(16, 16, -4, 0, -2, 8, 12, 4, delta, 0, yOffset);
        rightArm = part(40, 16, -3, -2, -2, 4, 12, 4, delta, -5, yOffset + 2);
        leftArm = part(40, 16, -1, -2, -2, 4, 12, 4, delta, 5, yOffset + 2);
        rightLeg = part(0, 16, -2, 0, -2, 4, 12, 4, delta, -2, yOffset + 12);
        leftLeg = part(0, 16, -2, 0, -2, 4, 12, 4, delta, 2, yOffset + 12);
    }

    private ModelRenderer part(int u, int v, float x, float y, float z, int w, int h, int d, float delta, float px, float py) {
        ModelRenderer part = new ModelRenderer(this, u, v);
        part.func_78790_a(x, y, z, w, h, d, delta);
        part.func_78793_a(px, py, 0.0F);
        return part;
    }

    /** Head follows yaw and pitch (degrees), limbs swing with the walk, then each arm takes its pose. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        head.field_78796_g = (float) Math.toRadians(netHeadYaw);
        head.field_78795_f = (float) Math.toRadians(headPitch);
        // The real model swings the limbs by a cosine of limbSwing with other factors, so this
        // sine swing differs from it in curve and size.
        float swing = (float) Math.sin(limbSwing * 0.6F) * limbSwingAmount;
        rightArm.field_78795_f = swing;
        leftArm.field_78795_f = -swing;
        rightLeg.field_78795_f = -swing;
        leftLeg.field_78795_f = swing;
        pose(rightArm, field_187076_m, 1);
        pose(leftArm, field_187075_l, -1);
    }

    private static void pose(ModelRenderer arm, ArmPose pose, int side) {
        arm.field_78796_g = 0.0F;
        if (pose == ArmPose.ITEM) arm.field_78795_f = arm.field_78795_f * 0.5F - 0.3F;
        else if (pose == ArmPose.BLOCK) {
            arm.field_78795_f = arm.field_78795_f * 0.5F - 0.9F;
            arm.field_78796_g = side * -0.5F;
        }
    }
}
