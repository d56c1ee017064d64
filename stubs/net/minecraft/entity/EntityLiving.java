// Stand-in for the Minecraft class net.minecraft.entity.EntityLiving: holds only what the mod uses.
package net.minecraft.entity;

import java.util.Arrays;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

/**
 * A mob: AI task lists (run each server tick), attack target, navigator and look helper, equipment with
 * drop chances, persistence and despawning far from players.
 */
public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    protected int field_70728_aV;
    private final ItemStack[] hands = {ItemStack.field_190927_a, ItemStack.field_190927_a};
    private final ItemStack[] armor = {ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a};
    private final float[] dropChances = new float[6];
    private final PathNavigate navigator;
    private final EntityLookHelper lookHelper;
    private EntityLivingBase attackTarget;
    private boolean persistent, canPickUpLoot, leftHanded;

    public EntityLiving(World world) {
        super(world);
        Arrays.fill(dropChances, 0.085F);
        navigator = func_175447_b(world);
        lookHelper = new EntityLookHelper(this);
        func_184651_r();
    }

    protected void func_184651_r() {}

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }

    protected PathNavigate func_175447_b(World world) { return new PathNavigateGround(this, world); }
    public PathNavigate func_70661_as() { return navigator; }
    public EntityLookHelper func_70671_ap() { return lookHelper; }

    public EntityLivingBase func_70638_az() { return attackTarget; }
    public void func_70624_b(EntityLivingBase target) { attackTarget = target; }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? hands[slot.func_188454_b()] : armor[slot.func_188454_b()];
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot.func_188453_a() == EntityEquipmentSlot.Type.HAND) hands[slot.func_188454_b()] = stack;
        else armor[slot.func_188454_b()] = stack;
        if (!field_70170_p.field_72995_K) updateEquipment();
    }

    public EnumHandSide func_184591_cq() { return leftHanded ? EnumHandSide.LEFT : EnumHandSide.RIGHT; }
    public void func_184642_a(EntityEquipmentSlot slot, float chance) { dropChances[slot.ordinal()] = chance; }
    public void func_98053_h(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }
    public void func_110163_bv() { persistent = true; }
    protected boolean func_70692_ba() { return true; }
    public boolean func_70601_bi() { return true; }

    /** First-spawn setup (eggs, commands, natural spawns): a few mobs are left-handed. */
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) {
        // Minecraft also adds a random follow-range modifier here; this stub only rolls
        // handedness.
        leftHanded = field_70146_Z.nextFloat() < 0.05F;
        return data;
    }

    protected ResourceLocation func_184647_J() { return null; }
    protected SoundEvent func_184639_G() { return null; }
    protected int func_70693_a(EntityPlayer player) { return field_70728_aV; }

    /** Drops each equipment stack by its drop chance (always when above 1) if a player hit recently. */
    protected void func_82160_b(boolean recentlyHit, int looting) {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack stack = func_184582_a(slot);
            float chance = dropChances[slot.ordinal()];
            // Unlike Minecraft, a stack cursed with vanishing still drops, and dropped gear keeps
            // its damage instead of getting random wear.
            if (!stack.func_190926_b() && (chance > 1.0F || recentlyHit && field_70146_Z.nextFloat() - looting * 0.01F < chance)) {
                func_70099_a(stack.func_77946_l(), 0.0F);
            }
        }
    }

    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return func_184645_a(player, hand); }
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }

    /** Server side: despawn check (when players exist, none within 128 blocks), target tasks, tasks, navigation, the mob's own AI hook, looking. */
    public void func_70636_d() {
        super.func_70636_d();
        if (field_70170_p.field_72995_K || field_70128_L || !func_70089_S()) return;
        // Only the far case is kept: Minecraft also despawns, by chance after they idle, mobs with
        // no player within 32 blocks, which never happens here.
        if (!persistent && func_70692_ba() && !field_70170_p.field_73010_i.isEmpty()) {
            boolean near = false;
            for (EntityPlayer p : field_70170_p.field_73010_i) near |= !p.func_175149_v() && func_70068_e(p) < 128 * 128;
            if (!near) { func_70106_y(); return; }
        }
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        navigator.func_75501_e();
        func_70619_bc();
        // Minecraft also runs the move and jump helpers at this point; this stub has neither.
        lookHelper.func_75649_a();
    }

    protected void func_70619_bc() {}

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        // Equipment and drop chances go under Equipment and DropChances, whereas Minecraft uses
        // HandItems, ArmorItems, HandDropChances and ArmorDropChances, so saves differ from
        // vanilla.
        NBTTagList items = new NBTTagList();
        NBTTagCompound chances = new NBTTagCompound();
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            items.func_74742_a(func_184582_a(slot).func_77955_b(new NBTTagCompound()));
            chances.setFloat(slot.func_188450_d(), dropChances[slot.ordinal()]);
        }
        tag.func_74782_a("Equipment", items);
        tag.func_74782_a("DropChances", chances);
        tag.func_74757_a("PersistenceRequired", persistent);
        tag.func_74757_a("CanPickUpLoot", canPickUpLoot);
        tag.func_74757_a("LeftHanded", leftHanded);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        NBTTagList items = tag.func_150295_c("Equipment", 10);
        NBTTagCompound chances = tag.func_74775_l("DropChances");
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            if (slot.ordinal() < items.func_74745_c()) func_184201_a(slot, new ItemStack(items.func_150305_b(slot.ordinal())));
            if (chances.func_74764_b(slot.func_188450_d())) dropChances[slot.ordinal()] = chances.getFloat(slot.func_188450_d());
        }
        persistent = tag.func_74767_n("PersistenceRequired");
        canPickUpLoot = tag.func_74767_n("CanPickUpLoot");
        leftHanded = tag.func_74767_n("LeftHanded");
    }
}
