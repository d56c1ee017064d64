// Stand-in for the Minecraft class net.minecraft.world.WorldServer: holds only what the mod uses.
package net.minecraft.world;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import com.google.common.util.concurrent.ListenableFuture;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.datafix.FixTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** A server world. The overworld (no overworld given) owns the save's MapStorage in <folder>/data;
 * other dimensions share it and keep their own per-world data in <folder>/DIM<n>/data. */
public class WorldServer extends World {
    private final MinecraftServer server;
    private final File folder;

    public WorldServer(MinecraftServer server, WorldInfo info, File folder, int dimension, WorldServer overworld) {
        super(info, dimension, false, overworld == null ? new MapStorage(new File(folder, "data")) : overworld.func_175693_T(),
                dimension == 0 ? null : new MapStorage(new File(folder, "DIM" + dimension + "/data")));
        if (perWorldStorage == null) perWorldStorage = field_72988_C;
        this.server = server;
        this.folder = folder;
    }

    /** Host-internal: reads <folder>/level.dat, or makes new info with the seed when there is none. */
    public static WorldInfo loadInfo(File folder, long seed) throws IOException {
        NBTTagCompound root = CompressedStreamTools.readFile(new File(folder, "level.dat"));
        return root == null ? new WorldInfo(seed) : new WorldInfo(root.func_74775_l("Data"));
    }

    private File worldFile() {
        // Minecraft keeps chunks in region files (region, or DIM<n>/region for other dimensions);
        // this stub instead uses one world.dat per dimension, holding only the cells that differ
        // from the flat terrain, named through a palette of state strings.
        return new File(field_73011_w.getDimension() == 0 ? folder : new File(folder, "DIM" + field_73011_w.getDimension()), "world.dat");
    }

    /** Host-internal: writes dirty saved data, this world's changed blocks, tile entities and entities
     * (world.dat) and, for the overworld, level.dat. */
    public void saveAll() throws IOException {
        field_72988_C.saveAllData();
        if (perWorldStorage != field_72988_C) perWorldStorage.saveAllData();
        if (field_73011_w.getDimension() == 0) {
            NBTTagCompound root = new NBTTagCompound();
            root.func_74782_a("Data", field_72986_A.write());
            CompressedStreamTools.writeFile(root, new File(folder, "level.dat"));
        }
        Map<IBlockState, Integer> palette = new LinkedHashMap<>();
        NBTTagList chunks = new NBTTagList(), tiles = new NBTTagList(), entities = new NBTTagList(), names = new NBTTagList();
        for (Chunk chunk : field_73020_y.func_189548_a()) {
            List<Integer> cells = new ArrayList<>();
            chunk.diff((index, state) -> { cells.add(index); cells.add(palette.computeIfAbsent(state, k -> palette.size())); });
            NBTTagCompound c = new NBTTagCompound();
            c.func_74768_a("X", chunk.field_76635_g);
            c.func_74768_a("Z", chunk.field_76647_h);
            c.func_74757_a("Populated", chunk.func_177419_t());
            c.setIntArray("Cells", cells.stream().mapToInt(Integer::intValue).toArray());
            chunks.func_74742_a(c);
        }
        for (IBlockState state : palette.keySet()) names.func_74742_a(new NBTTagString(describe(state)));
        for (TileEntity tile : tileEntities()) tiles.func_74742_a(tile.func_189515_b(new NBTTagCompound()));
        for (Entity e : field_72996_f) {
            NBTTagCompound tag = new NBTTagCompound();
            if (e instanceof EntityPlayer || !e.func_70039_c(tag)) continue;
            FMLCommonHandler.instance().getDataFixer().stamp(tag);
            entities.func_74742_a(tag);
        }
        NBTTagCompound root = new NBTTagCompound();
        root.func_74782_a("Palette", names);
        root.func_74782_a("Chunks", chunks);
        root.func_74782_a("TileEntities", tiles);
        root.func_74782_a("Entities", entities);
        CompressedStreamTools.writeFile(root, worldFile());
    }

    /** Host-internal: reads back world.dat: blocks, tile entities, then the entities (data fixes first;
     * each joins through func_72838_d, so EntityJoinWorldEvent is posted). */
    public void loadSaved() throws IOException {
        NBTTagCompound root = CompressedStreamTools.readFile(worldFile());
        if (root == null) return;
        NBTTagList names = root.func_150295_c("Palette", 8);
        List<IBlockState> palette = new ArrayList<>();
        for (int i = 0; i < names.func_74745_c(); i++) palette.add(parse(((NBTTagString) names.get(i)).getString()));
        NBTTagList chunks = root.func_150295_c("Chunks", 10);
        for (int i = 0; i < chunks.func_74745_c(); i++) {
            NBTTagCompound c = chunks.func_150305_b(i);
            int cx = c.func_74762_e("X"), cz = c.func_74762_e("Z");
            Chunk chunk = field_73020_y.func_186025_d(cx, cz);
            int[] cells = c.func_74759_k("Cells");
            for (int j = 0; j + 1 < cells.length; j += 2) {
                int index = cells[j];
                func_180501_a(new BlockPos(cx * 16 + (index & 15), index >> 8, cz * 16 + ((index >> 4) & 15)), palette.get(cells[j + 1]), 2);
            }
            chunk.setPopulated(c.func_74767_n("Populated"));
        }
        NBTTagList tiles = root.func_150295_c("TileEntities", 10);
        for (int i = 0; i < tiles.func_74745_c(); i++) {
            NBTTagCompound tag = tiles.func_150305_b(i);
            TileEntity tile = func_175625_s(new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z")));
            if (tile != null) tile.func_145839_a(tag);
        }
        NBTTagList entities = root.func_150295_c("Entities", 10);
        for (int i = 0; i < entities.func_74745_c(); i++) {
            NBTTagCompound tag = FMLCommonHandler.instance().getDataFixer().process(FixTypes.ENTITY, entities.func_150305_b(i));
            Entity e = EntityList.func_75615_a(tag, this);
            if (e != null) func_72838_d(e);
        }
    }

    private static String describe(IBlockState state) {
        StringBuilder b = new StringBuilder(String.valueOf(state.func_177230_c().getRegistryName()));
        for (IProperty<?> p : state.func_177227_a()) b.append('|').append(p.func_177701_a()).append('=').append(state.func_177229_b(p));
        return b.toString();
    }

    private static IBlockState parse(String text) {
        String[] parts = text.split("\\|");
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(parts[0]));
        if (block == null) return Blocks.field_150350_a.func_176223_P();
        IBlockState state = block.func_176223_P();
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            for (IProperty<?> p : state.func_177227_a()) if (p.func_177701_a().equals(kv[0])) state = with(state, p, kv[1]);
        }
        return state;
    }

    private static <T extends Comparable<T>> IBlockState with(IBlockState state, IProperty<T> property, String value) {
        for (T v : property.func_177700_c()) if (String.valueOf(v).equals(value)) return state.func_177226_a(property, v);
        return state;
    }

    public MinecraftServer func_73046_m() { return server; }

    public ChunkProviderServer func_72863_F() { return field_73020_y; }

    public Entity func_175733_a(UUID id) {
        for (Entity e : field_72996_f) if (e.func_110124_au().equals(id)) return e;
        return null;
    }

    public ListenableFuture<Object> func_152344_a(Runnable task) { return server.func_152344_a(task); }

    /** Particles are only seen on clients; the stand-in draws none. */
    public void func_180505_a(EnumParticleTypes type, boolean longDistance, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed, int... args) {}
}
