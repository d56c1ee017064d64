/*
 * Draws a floating creature from three kinds of part: a cube core, a larger cube around it and
 * three thin tails below, all on a 64 by 32 texture. The constructor fixes sizes and pivots. Each
 * render call recomputes every part's rotation from ageInTicks and only then draws, so the motion
 * depends on time alone.
 */
package ro.meltevel.echoes;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * Storm Wisp model: a spinning core, a counter-rotating halo and three
 * swaying tails.
 */
public final class ModelWisp extends ModelBase {
    private final ModelRenderer core;
    private final ModelRenderer halo;
    private final ModelRenderer[] tails = new ModelRenderer[3];

    public ModelWisp() {
        field_78090_t = 64;
        field_78089_u = 32;
        core = new ModelRenderer(this, 0, 0);
        core.func_78789_a(-3.0F, -3.0F, -3.0F, 6, 6, 6);
        core.func_78793_a(0.0F, 18.0F, 0.0F);
        halo = new ModelRenderer(this, 0, 16);
        halo.func_78789_a(-4.0F, -4.0F, -4.0F, 8, 8, 8);
        halo.func_78793_a(0.0F, 18.0F, 0.0F);
        for (int i = 0; i < tails.length; i++) {
            tails[i] = new ModelRenderer(this, 32, 0);
            tails[i].func_78789_a(-1.0F, 0.0F, -1.0F, 2, 5, 2);
            // The tails sit in a row: i=0 at x -2.4, z -0.8; i=1 at x 0, z 1.6; i=2 at x 2.4, z
            // -0.8.
            tails[i].func_78793_a((i - 1) * 2.4F, 22.0F, i == 1 ? 1.6F : -0.8F);
        }
    }

    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scale) {
        // Angles grow by 0.08 rad per tick with no wrap. At age 100 the core turns 8.0 and tilts
        // 4.8, and the halo turns -5.6 and rolls 3.2.
        float spin = ageInTicks * 0.08F;
        core.field_78796_g = spin;
        core.field_78795_f = spin * 0.6F;
        halo.field_78796_g = -spin * 0.7F;
        halo.field_78808_h = spin * 0.4F;
        for (int i = 0; i < tails.length; i++) {
            // Phase offsets of 1.7 and 2.1 per tail keep the three tails out of step; the swing
            // stays within 0.35 and 0.3.
            tails[i].field_78795_f = (float) Math.sin(ageInTicks * 0.15F + i * 1.7F) * 0.35F;
            tails[i].field_78808_h = (float) Math.cos(ageInTicks * 0.12F + i * 2.1F) * 0.3F;
        }
        // Drawn after the angles are set, so each frame uses that frame's rotations.
        core.func_78785_a(scale);
        halo.func_78785_a(scale);
        for (ModelRenderer tail : tails) tail.func_78785_a(scale);
    }
}
