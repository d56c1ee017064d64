// Stand-in for the Minecraft class net.minecraft.block.Block: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    protected static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);

    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultState;
    private String unlocalizedName = "null";
    private float hardness, resistance, lightValue;
    private SoundType soundType = SoundType.field_185851_d;
    private CreativeTabs tab;
    /** Host-internal: false for vanilla blocks that are not full opaque cubes (doors, fences, torches...). */
    private boolean fullCube = true;

    public Block(Material material) {
        this.field_149764_J = material;
        this.field_176227_L = createBlockState();
        this.defaultState = field_176227_L.getBaseState();
    }

    /** Host-internal: marks a block that is not a full opaque cube. */
    public final Block notFullCube() { fullCube = false; return this; }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this); }

    protected final void func_180632_j(IBlockState state) { this.defaultState = state; }

    public final IBlockState func_176223_P() { return defaultState; }

    /**
     * Minecraft throws here for a state with properties, but this stub uses the state's index.
     */
    public int func_176201_c(IBlockState state) {
        int meta = field_176227_L.getValidStates().indexOf(state);
        return Math.max(meta, 0);
    }

    /**
     * Minecraft's base class ignores meta and returns the default state.
     */
    public IBlockState func_176203_a(int meta) {
        java.util.List<IBlockState> all = field_176227_L.getValidStates();
        return meta >= 0 && meta < all.size() ? all.get(meta) : defaultState;
    }

    public Material func_149688_o(IBlockState state) { return field_149764_J; }

    public boolean func_149662_c(IBlockState state) { return fullCube; }
    public boolean func_149686_d(IBlockState state) { return fullCube; }
    public boolean func_149730_j(IBlockState state) { return func_149662_c(state) && func_149686_d(state); }
    public boolean func_185481_k(IBlockState state) { return field_149764_J.func_76220_a() && func_149686_d(state); }

    /**
     * Minecraft's base class always answers SOLID.
     */
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return func_149686_d(state) ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185505_j; }

    /** Box entities collide with; null when they pass through (air, plants, liquids...). */
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Minecraft's base class keeps the box for non-solid materials too.
        return field_149764_J.func_76220_a() ? func_185496_a(state, world, pos) : null;
    }

    public float func_176195_g(IBlockState state, World world, BlockPos pos) { return hardness; }

    public Block func_149711_c(float hardness) {
        this.hardness = hardness;
        if (resistance < hardness * 5.0F) resistance = hardness * 5.0F;
        return this;
    }
    public Block func_149752_b(float resistance) { this.resistance = resistance * 3.0F; return this; }
    public Block func_149722_s() { this.hardness = -1.0F; return this; }
    public Block func_149715_a(float light) { this.lightValue = (int) (15.0F * light); return this; }
    public Block func_149672_a(SoundType sound) { this.soundType = sound; return this; }
    public Block func_149647_a(CreativeTabs tab) { this.tab = tab; return this; }
    public Block func_149663_c(String name) { this.unlocalizedName = name; return this; }
    public String func_149739_a() { return "tile." + unlocalizedName; }

    /** Host-internal: the tile entity a newly placed state of this block carries, or null. */
    public TileEntity createTileEntity(World world, IBlockState state) { return null; }

    /** Host-internal: a random tick (the world gives a few random blocks of each loaded chunk one a tick). */
    public void randomTick(World world, BlockPos pos, IBlockState state, java.util.Random rand) {}

    /** Host-internal: what the block drops when broken: its own item, if it has one. */
    public java.util.List<ItemStack> drops(IBlockState state, java.util.Random rand) {
        Item item = Item.func_150898_a(this);
        return item == null || item == net.minecraft.init.Items.field_190931_a ? new java.util.ArrayList<>() : new java.util.ArrayList<>(java.util.Collections.singletonList(new ItemStack(item)));
    }

    public String toString() { return "Block{" + getRegistryName() + "}"; }
}
