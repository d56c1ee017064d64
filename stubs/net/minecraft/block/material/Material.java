// Stand-in for the Minecraft class net.minecraft.block.material.Material: holds only what the mod uses.
package net.minecraft.block.material;

/**
 * Only the solid and liquid flags are modelled; the game's Material also has a map colour and
 * flags such as replaceability, tool need and push behaviour, which this stub lacks.
 */
public class Material {
    public static final Material field_151579_a = new Material(false, false); // air
    public static final Material field_151577_b = new Material(true, false);  // grass
    public static final Material field_151578_c = new Material(true, false);  // ground
    public static final Material field_151575_d = new Material(true, false);  // wood
    public static final Material field_151576_e = new Material(true, false);  // rock
    public static final Material field_151573_f = new Material(true, false);  // iron
    public static final Material field_151586_h = new Material(false, true);  // water
    public static final Material field_151584_j = new Material(true, false);  // leaves
    public static final Material field_151585_k = new Material(false, false); // plants
    public static final Material field_151582_l = new Material(false, false); // vine
    public static final Material field_151580_n = new Material(true, false);  // cloth
    public static final Material field_151581_o = new Material(false, false); // fire
    public static final Material field_151595_p = new Material(true, false);  // sand
    public static final Material field_151594_q = new Material(false, false); // circuits
    public static final Material field_151592_s = new Material(true, false);  // glass
    public static final Material field_151588_w = new Material(true, false);  // ice
    public static final Material field_151598_x = new Material(true, false);  // packed ice
    public static final Material field_151597_y = new Material(false, false); // snow layer
    public static final Material field_151596_z = new Material(true, false);  // snow block
    public static final Material field_151571_B = new Material(true, false);  // clay
    public static final Material field_151569_G = new Material(false, false); // web
    public static final Material field_151574_g = new Material(true, false);  // anvil

    private final boolean solid, liquid;

    /**
     * The game's constructor takes a map colour; here the two flags are passed directly instead.
     */
    public Material(boolean solid, boolean liquid) { this.solid = solid; this.liquid = liquid; }

    public boolean func_76220_a() { return solid; }
    public boolean func_76224_d() { return liquid; }
}
