// Stand-in for the Minecraft class net.minecraft.world.World: holds only what the mod uses.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import com.google.common.base.Predicate;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.village.VillageCollection;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.border.WorldBorder;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkGeneratorFlat;
import net.minecraft.world.gen.ChunkGeneratorOverworld;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/** A world: flat chunks made when first touched, tile entities, entities, time and saved data. */
public abstract class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final WorldProvider field_73011_w;
    protected final WorldInfo field_72986_A;
    protected MapStorage field_72988_C;
    protected MapStorage perWorldStorage;
    protected final ChunkProviderServer field_73020_y;
    private final BiomeProvider biomes;
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final WorldBorder border = new WorldBorder();
    private final VillageCollection villages = new VillageCollection();

    /** Host-internal: a world of the given dimension; its data storages are set by the owner (may stay null). */
    protected World(WorldInfo info, int dimension, boolean client, MapStorage storage, MapStorage perWorldStorage) {
        this.field_72995_K = client;
        this.field_72986_A = info;
        this.field_73011_w = new WorldProvider(dimension);
        this.field_72988_C = storage;
        this.perWorldStorage = perWorldStorage;
        this.biomes = new BiomeProvider(info.getSeed());
        this.field_73020_y = new ChunkProviderServer(this, info.func_76067_t() == WorldType.field_77138_c
                ? new ChunkGeneratorFlat(this, info.getSeed(), info.func_76089_r(), info.func_82571_y())
                : new ChunkGeneratorOverworld(this, info.getSeed(), info.func_76089_r(), info.func_82571_y()));
    }

    // ---- blocks and tile entities

    private Chunk chunk(BlockPos pos) { return field_73020_y.func_186025_d(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4); }

    public IBlockState func_180495_p(BlockPos pos) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255) return Blocks.field_150350_a.func_176223_P();
        return chunk(pos).func_186032_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    /** Stores the state (flags only matter for client updates, which the stand-in has none of); false when nothing changed. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        // Unlike Minecraft's setBlockState, the flags are ignored, no neighbor notifications or
        // light updates are made, and this method has no height check of its own.
        IBlockState old = chunk(pos).setState(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), state);
        if (old == null || old == state) return false;
        Block block = state.func_177230_c();
        if (old.func_177230_c() != block) tileEntities.remove(pos);
        if (!tileEntities.containsKey(pos)) {
            TileEntity tile = block.createTileEntity(this, state);
            if (tile != null) {
                tile.setWorldAndPos(this, pos);
                tileEntities.put(pos, tile);
            }
        }
        return true;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }

    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }

    public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }

    /** Host-internal: every tile entity of the world. */
    protected java.util.Collection<TileEntity> tileEntities() { return tileEntities.values(); }

    /** The position above the highest non-air block of the column. */
    public BlockPos func_175645_m(BlockPos pos) {
        // Minecraft gives y 0 for a column whose chunk is not loaded; here the chunk is always
        // fetched through func_186025_d.
        return new BlockPos(pos.func_177958_n(), chunk(pos).height(pos.func_177958_n(), pos.func_177952_p()), pos.func_177952_p());
    }

    public boolean func_175678_i(BlockPos pos) { return pos.func_177956_o() >= func_175645_m(pos).func_177956_o(); }

    public boolean func_175667_e(BlockPos pos) {
        // Minecraft also rejects x or z beyond 30000000 here; this stub checks only height and the
        // chunk.
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256
                && field_73020_y.func_186026_b(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4) != null;
    }

    public boolean func_175707_a(BlockPos from, BlockPos to) {
        if (to.func_177956_o() < 0 || from.func_177956_o() > 255) return false;
        for (int x = from.func_177958_n() >> 4; x <= to.func_177958_n() >> 4; x++)
            for (int z = from.func_177952_p() >> 4; z <= to.func_177952_p() >> 4; z++)
                if (field_73020_y.func_186026_b(x, z) == null) return false;
        return true;
    }

    public boolean func_190526_b(int chunkX, int chunkZ) { return field_73020_y.func_186026_b(chunkX, chunkZ) != null; }

    public IChunkProvider func_72863_F() { return field_73020_y; }

    /** The stand-in generates no vanilla structures. */
    public BlockPos func_190528_a(String structure, BlockPos pos, boolean findUnexplored) { return null; }

    public Biome func_180494_b(BlockPos pos) { return biomes.func_180631_a(pos); }

    public BiomeProvider func_72959_q() { return biomes; }

    public WorldBorder func_175723_af() { return border; }

    public VillageCollection func_175714_ae() { return villages; }

    /** Boxes of the blocks that entities collide with inside the given box. */
    public List<AxisAlignedBB> func_184144_a(Entity entity, AxisAlignedBB box) {
        List<AxisAlignedBB> out = new ArrayList<>();
        // The entity is ignored and each block adds at most one box, whereas Minecraft lets blocks
        // add several boxes and also adds nearby entities' collision boxes.
        for (int x = (int) Math.floor(box.field_72340_a) - 1; x < Math.ceil(box.field_72336_d) + 1; x++)
            for (int z = (int) Math.floor(box.field_72339_c) - 1; z < Math.ceil(box.field_72334_f) + 1; z++)
                for (int y = Math.max(0, (int) Math.floor(box.field_72338_b) - 1); y < Math.min(256, Math.ceil(box.field_72337_e) + 1); y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    IBlockState state = func_180495_p(pos);
                    AxisAlignedBB b = state.func_177230_c().func_180646_a(state, this, pos);
                    if (b == null) continue;
                    b = b.func_72317_d(x, y, z);
                    if (b.func_72326_a(box)) out.add(b);
                }
        return out;
    }

    /** First block hit along the segment (liquids only when stopOnLiquid), stepping finely; null on a miss.
     * The side hit is the face of the block toward the previous cell of the ray. */
    public RayTraceResult func_147447_a(Vec3d from, Vec3d to, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
        double dx = to.field_72450_a - from.field_72450_a, dy = to.field_72448_b - from.field_72448_b, dz = to.field_72449_c - from.field_72449_c;
        // Samples the segment every 1/20 block instead of Minecraft's exact block-by-block trace,
        // so hitVec is a sample point, not a point on the box face; ignoreNoBox and
        // returnLastUncollidable are ignored and a miss is always null.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 20.0D);
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            Vec3d at = new Vec3d(from.field_72450_a + dx * t, from.field_72448_b + dy * t, from.field_72449_c + dz * t);
            BlockPos pos = new BlockPos(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            if (pos.equals(last)) continue;
            IBlockState state = func_180495_p(pos);
            AxisAlignedBB box = state.func_177230_c().func_180646_a(state, this, pos);
            boolean hit = state.func_185904_a().func_76224_d() ? stopOnLiquid
                    : box != null && box.func_72317_d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72318_a(at);
            if (hit) return new RayTraceResult(RayTraceResult.Type.BLOCK, at, side(last == null ? null : last, pos, dx, dy, dz), pos);
            last = pos;
        }
        return null;
    }

    private static EnumFacing side(BlockPos prev, BlockPos pos, double dx, double dy, double dz) {
        for (EnumFacing f : EnumFacing.values())
            if (prev != null && pos.func_177972_a(f).equals(prev)) return f;
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ay >= ax && ay >= az) return dy > 0 ? EnumFacing.DOWN : EnumFacing.UP;
        if (ax >= az) return dx > 0 ? EnumFacing.WEST : EnumFacing.EAST;
        return dz > 0 ? EnumFacing.NORTH : EnumFacing.SOUTH;
    }

    // ---- entities

    /** Posts EntityJoinWorldEvent; when not cancelled the entity is added to the world. */
    public boolean func_72838_d(Entity entity) {
        // Minecraft ignores cancellation for players and refuses non-players in unloaded chunks;
        // here the event can refuse anyone and no chunk is checked.
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    public Entity func_73045_a(int id) {
        for (Entity e : field_72996_f) if (e.func_145782_y() == id) return e;
        return null;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        // Minecraft's two-argument form filters out spectators; passing null here keeps them.
        return func_175647_a(type, box, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(field_72996_f))
            if (type.isInstance(e) && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box) && (filter == null || filter.apply((T) e)))
                out.add((T) e);
        return out;
    }

    /** Entity status bytes only drive client animations; the stand-in has none. */
    public void func_72960_a(Entity entity, byte state) {}

    /**
     * Both sound methods do nothing, whereas Minecraft plays the sound for nearby players.
     */
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {}

    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {}

    // ---- world info, time, data

    public MinecraftServer func_73046_m() { return null; }

    public WorldInfo func_72912_H() { return field_72986_A; }

    public long func_72905_C() { return field_72986_A.getSeed(); }

    public long func_82737_E() { return field_72986_A.getTotalTime(); }

    public long func_72820_D() { return field_72986_A.getDayTime(); }

    public boolean func_72935_r() {
        // Uses the clock alone, while Minecraft decides daytime from the sky light level, which
        // rain and thunder also lower.
        long t = func_72820_D() % 24000L;
        return t < 12300L || t > 23850L;
    }

    public EnumDifficulty func_175659_aa() { return field_72986_A.getDifficulty(); }

    /**
     * Minecraft also passes the chunk's inhabited time and the moon phase; this stub's
     * DifficultyInstance ignores all its arguments.
     */
    public DifficultyInstance func_175649_E(BlockPos pos) { return new DifficultyInstance(func_175659_aa(), func_82737_E()); }

    public MapStorage func_175693_T() { return field_72988_C; }

    public MapStorage getPerWorldStorage() { return perWorldStorage; }

    /** Host-internal: the spawn point, on the surface at 0,0. */
    public BlockPos getSpawnPoint() { return func_175645_m(BlockPos.field_177992_a); }

    private final Random randomTicks = new Random();

    /** Host-internal: three random blocks of each non-empty 16-high section of every loaded chunk get a random tick. */
    private void randomTicks() {
        for (Chunk c : new ArrayList<>(field_73020_y.func_189548_a()))
            for (int s = 0; s < 16; s++)
                for (int i = 0; c.hasSection(s) && i < 3; i++) {
                    // Three ticks per section is fixed here, whereas Minecraft reads the
                    // randomTickSpeed game rule and ticks only chunks near players.
                    int r = randomTicks.nextInt(4096);
                    BlockPos pos = new BlockPos(c.field_76635_g * 16 + (r & 15), s * 16 + (r >> 8), c.field_76647_h * 16 + ((r >> 4) & 15));
                    IBlockState state = func_180495_p(pos);
                    state.func_177230_c().randomTick(this, pos, state, randomTicks);
                }
    }

    /** Host-internal: a block broken (by a player): it turns to air and its drops fall as items. */
    public void breakBlock(BlockPos pos) {
        IBlockState state = func_180495_p(pos);
        func_175698_g(pos);
        for (net.minecraft.item.ItemStack stack : state.func_177230_c().drops(state, field_73012_v))
            func_72838_d(new net.minecraft.entity.item.EntityItem(this, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
    }

    /** Host-internal: one tick of this world: WorldTickEvent START, time, entity updates
     * (Entity.func_70071_h_ does the rest of an entity's tick), dead non-players leave, WorldTickEvent END. */
    public void tickWorld() {
        Side side = field_72995_K ? Side.CLIENT : Side.SERVER;
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(side, TickEvent.Phase.START, this));
        field_72986_A.setTotalTime(field_72986_A.getTotalTime() + 1);
        field_72986_A.setDayTime(field_72986_A.getDayTime() + 1);
        if (!field_72995_K) randomTicks();
        if (!field_72995_K) spawnNaturally();
        for (Entity e : new ArrayList<>(field_72996_f)) if (!e.field_70128_L) e.func_70071_h_();
        field_72996_f.removeIf(e -> e.field_70128_L && !(e instanceof EntityPlayer));
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(side, TickEvent.Phase.END, this));
    }

    /**
     * Host: natural spawning once a second, per player and creature type: a weighted pick from the biome's spawn list
     * at a surface spot 24 to 40 blocks away in a loaded chunk, fewer than 8 of that kind in the world; CheckSpawn may
     * allow or deny, by default the mob's own func_70601_bi decides; then its spawn setup runs.
     */
    private void spawnNaturally() {
        // Minecraft's spawner runs every tick, caps each creature type by the number of loaded
        // chunks and spawns in groups; this runs once a second with a cap of 8 per mob class,
        // posts no SpecialSpawn event and skips the isNotColliding check.
        if (func_82737_E() % 20L != 0L) return;
        for (EntityPlayer p : new ArrayList<>(field_73010_i)) for (net.minecraft.entity.EnumCreatureType type : net.minecraft.entity.EnumCreatureType.values()) {
            double a = field_73012_v.nextDouble() * Math.PI * 2.0D, r = 24 + field_73012_v.nextInt(17);
            BlockPos at = new BlockPos(p.field_70165_t + Math.cos(a) * r, 64.0D, p.field_70161_v + Math.sin(a) * r);
            if (!func_175667_e(at)) continue;
            at = func_175645_m(at);
            List<net.minecraftforge.fml.common.registry.EntityRegistry.Spawn> list = net.minecraftforge.fml.common.registry.EntityRegistry.spawns(func_180494_b(at), type);
            int pick = 0;
            for (net.minecraftforge.fml.common.registry.EntityRegistry.Spawn s : list) pick += s.weight;
            if (pick <= 0) continue;
            pick = field_73012_v.nextInt(pick);
            net.minecraftforge.fml.common.registry.EntityRegistry.Spawn chosen = null;
            for (net.minecraftforge.fml.common.registry.EntityRegistry.Spawn s : list) if (chosen == null && (pick -= s.weight) < 0) chosen = s;
            Class<?> kind = chosen.entityClass;
            if (field_72996_f.stream().filter(kind::isInstance).count() >= 8) continue;
            net.minecraft.entity.EntityLiving mob;
            try { mob = chosen.entityClass.getConstructor(World.class).newInstance(this); } catch (ReflectiveOperationException e) { continue; }
            mob.func_70012_b(at.func_177958_n() + 0.5D, at.func_177956_o(), at.func_177952_p() + 0.5D, field_73012_v.nextFloat() * 360.0F, 0.0F);
            net.minecraftforge.event.entity.living.LivingSpawnEvent.CheckSpawn check = new net.minecraftforge.event.entity.living.LivingSpawnEvent.CheckSpawn(mob, this, at.func_177958_n() + 0.5F, at.func_177956_o(), at.func_177952_p() + 0.5F);
            MinecraftForge.EVENT_BUS.post(check);
            net.minecraftforge.fml.common.eventhandler.Event.Result result = check.getResult();
            if (result == net.minecraftforge.fml.common.eventhandler.Event.Result.DENY
                    || result == net.minecraftforge.fml.common.eventhandler.Event.Result.DEFAULT && !mob.func_70601_bi()) continue;
            mob.func_180482_a(func_175649_E(at), null);
            func_72838_d(mob);
        }
    }
}
