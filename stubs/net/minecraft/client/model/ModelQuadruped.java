// Stand-in for the Minecraft class net.minecraft.client.model.ModelQuadruped: holds only what the mod uses.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelQuadruped extends ModelBase {
    public ModelRenderer field_78150_a;
    public final ModelRenderer body;
    public final ModelRenderer[] legs = new ModelRenderer[4];
    public float field_78145_g = 8.0F;

    public ModelQuadruped(int legHeight, float delta) {
        field_78150_a = new ModelRenderer(this, 0, 0);
        field_78150_a.func_78790_a(-4, -4, -8, 8, 8, 8, delta);
        field_78150_a.func_78793_a(0, 18 - legHeight, -6);
        body = new ModelRenderer(this, 28, 8);
        body.func_78790_a(-5, -10, -7, 10, 16, 8, delta);
        body.func_78793_a(0, 17 - legHeight, 2);
        for (int i = 0; i < 4; i++) {
            legs[i] = new ModelRenderer(this, 0, 16);
            legs[i].func_78790_a(-2, 0, -2, 4, legHeight, 4, delta);
            legs[i].func_78793_a(i % 2 == 0 ? -3 : 3, 24 - legHeight, i < 2 ? 7 : -5);
        }
    }

    /** Head follows yaw and pitch (degrees), the body lies level, diagonal legs swing together. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        field_78150_a.field_78796_g = (float) Math.toRadians(netHeadYaw);
        field_78150_a.field_78795_f = (float) Math.toRadians(headPitch);
        body.field_78795_f = (float) (Math.PI / 2);
        // The real model swings the legs by a cosine of limbSwing times 0.6662, scaled by 1.4, so
        // this sine differs from it in curve and size, though the diagonal pairing of legs is the
        // same.
        float swing = (float) Math.sin(limbSwing * 0.6F) * limbSwingAmount;
        for (int i = 0; i < 4; i++) legs[i].field_78795_f = i == 0 || i == 3 ? swing : -swing;
    }
}
