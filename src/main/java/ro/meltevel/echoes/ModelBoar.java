package ro.meltevel.echoes;

import net.minecraft.client.model.ModelQuadruped;

/**
 * Wild boar model: the quadruped body with a snout and two short tusks added to the head.
 */
public final class ModelBoar extends ModelQuadruped {
    public ModelBoar() {
        // 6 is the quadruped leg height and 0.0F the scale delta, as for a vanilla pig.
        super(6, 0.0F);
        // Extra boxes are attached to the head part, so the snout and tusks turn with the head; z
        // = -10 puts them in front of the face.
        field_78150_a.func_78784_a(16, 16).func_78790_a(-2.0F, 0.0F, -10.0F, 4, 3, 2, 0.0F);
        field_78150_a.func_78784_a(40, 0).func_78790_a(-3.0F, 1.0F, -10.0F, 1, 2, 1, 0.0F);
        field_78150_a.func_78784_a(40, 0).func_78790_a(2.0F, 1.0F, -10.0F, 1, 2, 1, 0.0F);
        // This is the vertical head offset used when the baby model is rendered.
        field_78145_g = 4.0F;
    }
}
