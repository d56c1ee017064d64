package ro.meltevel.echoes;

/** Renders the shield model with a mod texture for item stacks. */
public final class DracoShieldRenderer extends net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer {

	private final net.minecraft.util.ResourceLocation texture;
	private final net.minecraft.client.model.ModelShield model = new net.minecraft.client.model.ModelShield();

	/** Uses the draco_shield texture. */
	public DracoShieldRenderer() {
		this("draco_shield");
	}

	/** @param name texture name under textures/entity */
	public DracoShieldRenderer(String name) {
		this.texture = new net.minecraft.util.ResourceLocation("dacia", "textures/entity/" + name + ".png");
	}

	@Override
	public void func_192838_a(net.minecraft.item.ItemStack stack, float partialTicks) {
		net.minecraft.client.Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
		// The finally pops the matrix so a failed render leaves the GL stack balanced.
		net.minecraft.client.renderer.GlStateManager.func_179094_E();
		try {
			// Flip the model into vanilla's shield orientation.
			net.minecraft.client.renderer.GlStateManager.func_179152_a(1.0F, -1.0F, -1.0F);
			model.func_187062_a();
		} finally {
			net.minecraft.client.renderer.GlStateManager.func_179121_F();
		}
	}
}
