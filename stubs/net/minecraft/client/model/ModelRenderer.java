// Stand-in for the Minecraft class net.minecraft.client.model.ModelRenderer: holds only what the mod uses.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    /** Host: a box as added, with the texture offset it was added at. */
    public record Box(int u, int v, float x, float y, float z, int width, int height, int depth, float delta) {}

    public final List<Box> boxes = new ArrayList<>();
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public float rotationPointX, rotationPointY, rotationPointZ;
    private int texU, texV;

    public ModelRenderer(ModelBase model, int texU, int texV) {
        this.texU = texU;
        this.texV = texV;
        model.boxList.add(this);
    }

    public ModelRenderer func_78784_a(int u, int v) {
        texU = u;
        texV = v;
        return this;
    }

    public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth) {
        func_78790_a(x, y, z, width, height, depth, 0.0F);
        return this;
    }

    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float delta) {
        boxes.add(new Box(texU, texV, x, y, z, width, height, depth, delta));
    }

    public void func_78793_a(float x, float y, float z) {
        rotationPointX = x;
        rotationPointY = y;
        rotationPointZ = z;
    }

    /** Render: nothing is drawn. */
    public void func_78785_a(float scale) {
    }
}
