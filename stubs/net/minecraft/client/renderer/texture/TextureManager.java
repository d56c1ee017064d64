// Stand-in for the Minecraft class net.minecraft.client.renderer.texture.TextureManager: holds only what the mod uses.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** Host: the texture bound last. */
    public ResourceLocation bound;

    public void func_110577_a(ResourceLocation texture) {
        bound = texture;
    }
}
