// Stand-in for the Minecraft class net.minecraft.client.model.ModelShield: holds only what the mod uses.
package net.minecraft.client.model;

public class ModelShield extends ModelBase {
    public ModelShield() {
        field_78089_u = 64;
        new ModelRenderer(this, 0, 0).func_78789_a(-6, -11, -2, 12, 22, 1);
        new ModelRenderer(this, 26, 0).func_78789_a(-1, -3, -1, 2, 6, 6);
    }

    /** Render: the plate and handle, no pixels. */
    public void func_187062_a() {
        for (ModelRenderer part : boxList) part.func_78785_a(0.0625F);
    }
}
