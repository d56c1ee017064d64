// Stand-in for the Minecraft class net.minecraft.entity.Entity: holds only what the mod uses.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;

/**
 * Base of everything in a world: position, motion (moved each tick, no collisions), rotation, size, a UUID,
 * a network id, the Forge data compound, and NBT save/load around the subclasses' own write/read.
 */
public abstract class Entity implements ICommandSender {
    private static int nextId;
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public boolean field_70128_L, field_70178_ae, field_70133_I;
    public int field_70173_aa, field_71093_bK;
    protected Random field_70146_Z = new Random();
    protected EntityDataManager field_70180_af;
    protected UUID field_96093_i;
    private int entityId = ++nextId, fire;
    private String customName = "";
    private boolean glowing, noGravity, sneaking;
    private NBTTagCompound customEntityData;
    private final Set<EntityPlayerMP> trackers = new HashSet<>();

    public Entity(World world) {
        field_70170_p = world;
        field_96093_i = UUID.randomUUID();
        if (world != null && world.field_73011_w != null) field_71093_bK = world.field_73011_w.getDimension();
        field_70180_af = new EntityDataManager(this);
        func_70088_a();
    }

    protected abstract void func_70088_a();
    protected abstract void func_70037_a(NBTTagCompound tag);
    protected abstract void func_70014_b(NBTTagCompound tag);

    public int func_145782_y() { return entityId; }
    public UUID func_110124_au() { return field_96093_i; }
    public void func_184221_a(UUID id) { field_96093_i = id; }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    public void func_70105_a(float width, float height) { field_70130_N = width; field_70131_O = height; }
    public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        field_70177_z = yaw;
        field_70125_A = pitch;
    }
    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }

    /** Host walking: moves there unless the body would then overlap a block's collision box. */
    public void walkTo(double x, double y, double z) {
        AxisAlignedBB box = func_174813_aQ().func_72317_d(x - field_70165_t, y - field_70163_u, z - field_70161_v);
        if (field_70170_p == null || field_70170_p.func_184144_a(this, box).isEmpty()) func_70107_b(x, y, z);
    }

    public AxisAlignedBB func_174813_aQ() {
        double r = field_70130_N / 2.0D;
        return new AxisAlignedBB(field_70165_t - r, field_70163_u, field_70161_v - r, field_70165_t + r, field_70163_u + field_70131_O, field_70161_v + r);
    }

    public BlockPos func_180425_c() {
        return new BlockPos((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u), (int) Math.floor(field_70161_v));
    }
    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }
    public float func_70047_e() { return field_70131_O * 0.85F; }
    /**
     * partialTicks is ignored here; Minecraft interpolates from the previous tick's position when
     * it is not 1.
     */
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v); }

    /** Unit vector of where the entity faces, from its yaw and pitch in degrees. */
    public Vec3d func_70676_i(float partialTicks) {
        // partialTicks is ignored here too; Minecraft interpolates the rotation when it is not 1.
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public EnumFacing func_174811_aO() {
        int i = (int) Math.floor(field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
        return i == 0 ? EnumFacing.SOUTH : i == 1 ? EnumFacing.WEST : i == 2 ? EnumFacing.NORTH : EnumFacing.EAST;
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double func_70068_e(Entity e) { return func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v); }
    public double func_174818_b(BlockPos pos) { return func_70092_e(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()); }

    public boolean func_70089_S() { return !field_70128_L; }

    public void func_70106_y() {
        // Minecraft's setDead only sets the flag; here it also tells every tracking player that
        // the entity is gone.
        field_70128_L = true;
        for (EntityPlayerMP p : new ArrayList<>(trackers)) func_184203_c(p);
        trackers.clear();
    }

    /** One tick: age, move by the motion (damped; vertical motion only without gravity), burn down, tracking. */
    public void func_70071_h_() {
        ++field_70173_aa;
        // Motion is applied with no block collision, and with gravity on the vertical motion is
        // just zeroed, where Minecraft pulls the entity down.
        field_70165_t += field_70159_w;
        field_70161_v += field_70179_y;
        if (noGravity) {
            field_70163_u += field_70181_x;
            field_70181_x *= 0.91D;
        } else field_70181_x = 0.0D;
        double friction = noGravity ? 0.91D : 0.546D;
        field_70159_w *= friction;
        field_70179_y *= friction;
        if (Math.abs(field_70159_w) < 0.003D) field_70159_w = 0.0D;
        if (Math.abs(field_70179_y) < 0.003D) field_70179_y = 0.0D;
        // Burning only counts down here; Minecraft deals fire damage while it lasts.
        if (fire > 0) --fire;
        if (field_70170_p != null && !field_70170_p.field_72995_K) track();
    }

    /** Host tracker: players within 64 blocks of the same world are told when they start and stop seeing this. */
    private void track() {
        Set<EntityPlayerMP> seen = new HashSet<>();
        if (!field_70128_L) for (EntityPlayer p : field_70170_p.field_73010_i)
            if (p instanceof EntityPlayerMP && p != this && !p.field_70128_L && p.field_70170_p == field_70170_p && func_70068_e(p) < 64 * 64)
                seen.add((EntityPlayerMP) p);
        for (EntityPlayerMP p : new ArrayList<>(trackers)) if (!seen.contains(p)) { trackers.remove(p); func_184203_c(p); }
        for (EntityPlayerMP p : seen) if (trackers.add(p)) func_184178_b(p);
    }

    public void func_184178_b(EntityPlayerMP player) {}
    public void func_184203_c(EntityPlayerMP player) {}

    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    /**
     * Always false here; Minecraft returns true for an entity marked invulnerable unless the
     * source is the void or a creative player.
     */
    public boolean func_180431_b(DamageSource source) { return false; }
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }
    /**
     * Empty here; Minecraft applies combat enchantments such as thorns at this point.
     */
    protected void func_174815_a(EntityLivingBase attacker, Entity target) {}

    public void func_70015_d(int seconds) { if (fire < seconds * 20) fire = seconds * 20; }
    public boolean func_70027_ad() { return !field_70178_ae && fire > 0; }
    public void func_70066_B() { fire = 0; }
    /**
     * Never wet here and always fully lit below, where Minecraft checks water and rain and reads
     * the light at the entity's position.
     */
    public boolean func_70026_G() { return false; }
    public float func_70013_c() { return 1.0F; }
    public int func_70070_b() { return 15728880; }
    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }
    public void func_184195_f(boolean glowing) { this.glowing = glowing; }
    public boolean func_189652_ae() { return noGravity; }
    public void func_189654_d(boolean noGravity) { this.noGravity = noGravity; }
    public void func_180430_e(float distance, float damageMultiplier) {}
    protected void func_180429_a(BlockPos pos, Block block) {}
    /**
     * Plays nothing here; Minecraft sends the sound to nearby players.
     */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {}

    public void func_96094_a(String name) { customName = name == null ? "" : name; }
    public String func_95999_t() { return customName; }
    public boolean func_145818_k_() { return !customName.isEmpty(); }

    /** The custom name, else the translated entity name ("entity.<namespace>.<path>.name" for mod entities). */
    public String func_70005_c_() {
        if (func_145818_k_()) return customName;
        ResourceLocation id = EntityList.func_191301_a(this);
        if (id == null) return "generic";
        String key = "entity." + ("minecraft".equals(id.func_110624_b()) ? "" : id.func_110624_b() + ".") + id.func_110623_a() + ".name";
        String name = I18n.func_74838_a(key);
        return name.equals(key) ? id.func_110623_a() : name;
    }

    public EntityItem func_145779_a(Item item, int count) { return func_70099_a(new ItemStack(item, count), 0.0F); }

    /** Drops a stack as an item entity at this entity's position, offset upward. */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b() || field_70170_p.field_72995_K) return null;
        // No default pickup delay is set on the item, unlike Minecraft.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    public boolean func_70003_b(int permLevel, String commandName) { return permLevel <= 2; }
    public World func_130014_f_() { return field_70170_p; }
    public MinecraftServer func_184102_h() { return field_70170_p.func_73046_m(); }
    public void func_145747_a(ITextComponent message) {}

    /** Saves position, motion, rotation, UUID, name, flags and ForgeData, then the subclass's own data. */
    public NBTTagCompound func_189511_e(NBTTagCompound tag) {
        // Each value gets its own key, whereas Minecraft stores Pos, Motion and Rotation as list
        // tags, so this layout does not match vanilla saves.
        tag.setDouble("PosX", field_70165_t);
        tag.setDouble("PosY", field_70163_u);
        tag.setDouble("PosZ", field_70161_v);
        tag.setDouble("MotionX", field_70159_w);
        tag.setDouble("MotionY", field_70181_x);
        tag.setDouble("MotionZ", field_70179_y);
        tag.setFloat("Yaw", field_70177_z);
        tag.setFloat("Pitch", field_70125_A);
        tag.func_186854_a("UUID", field_96093_i);
        tag.func_74768_a("Dimension", field_71093_bK);
        tag.func_74768_a("Fire", fire);
        if (func_145818_k_()) tag.func_74778_a("CustomName", customName);
        if (glowing) tag.func_74757_a("Glowing", true);
        if (noGravity) tag.func_74757_a("NoGravity", true);
        if (customEntityData != null) tag.func_74782_a("ForgeData", customEntityData.func_74737_b());
        func_70014_b(tag);
        return tag;
    }

    public void func_70020_e(NBTTagCompound tag) {
        func_70107_b(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        field_70159_w = tag.getDouble("MotionX");
        field_70181_x = tag.getDouble("MotionY");
        field_70179_y = tag.getDouble("MotionZ");
        field_70177_z = tag.getFloat("Yaw");
        field_70125_A = tag.getFloat("Pitch");
        if (tag.func_186855_b("UUID")) field_96093_i = tag.func_186857_a("UUID");
        field_71093_bK = tag.func_74762_e("Dimension");
        fire = tag.func_74762_e("Fire");
        customName = tag.func_74779_i("CustomName");
        glowing = tag.func_74767_n("Glowing");
        noGravity = tag.func_74767_n("NoGravity");
        if (tag.func_74764_b("ForgeData")) customEntityData = tag.func_74775_l("ForgeData").func_74737_b();
        func_70037_a(tag);
    }

    /** Host save: writes "id" and the entity's data; false (nothing written) when dead or not registered. */
    public boolean func_70039_c(NBTTagCompound tag) {
        ResourceLocation id = EntityList.func_191301_a(this);
        if (field_70128_L || id == null) return false;
        tag.func_74778_a("id", id.toString());
        func_189511_e(tag);
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + func_70005_c_() + "'/" + entityId + ", " + String.format("%.2f, %.2f, %.2f", field_70165_t, field_70163_u, field_70161_v) + "]";
    }
}
