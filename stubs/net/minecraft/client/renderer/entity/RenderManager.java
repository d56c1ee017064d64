// Stand-in for the Minecraft class net.minecraft.client.renderer.entity.RenderManager: holds only what the mod uses.
package net.minecraft.client.renderer.entity;

/** Handed to each render factory; nothing is drawn, so it holds nothing. */
public class RenderManager {
}
