// Stand-in for the Minecraft class net.minecraft.entity.player.EntityPlayer: holds only what the mod uses.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * A player: name and offline UUID, the 41-slot inventory as its equipment, capabilities (creative,
 * invulnerable), a spectator flag, item cooldowns and the attack cooldown used by its melee attack.
 */
public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71069_bz = new Container();
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    protected boolean spectator;
    private final CooldownTracker cooldowns = new CooldownTracker();
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        // Every player gets the offline-mode UUID made from its name, while Minecraft takes it
        // from the game profile, which on an online-mode server holds the account's UUID.
        func_184221_a(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        func_70105_a(0.6F, 1.8F);
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f);
    }

    public String func_70005_c_() { return name; }
    public float func_70047_e() { return 1.62F; }
    public EnumHandSide func_184591_cq() { return EnumHandSide.RIGHT; }
    public boolean func_175149_v() { return spectator; }
    public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }
    public CooldownTracker func_184811_cZ() { return cooldowns; }
    /**
     * Only spectators are refused here, while Minecraft allows editing through the allowEdit
     * capability and otherwise only when the held stack may be placed on that block.
     */
    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) { return !spectator; }
    public void func_146105_b(ITextComponent message, boolean actionBar) {}

    public boolean func_180431_b(DamageSource source) {
        return super.func_180431_b(source) || (field_71075_bZ.field_75102_a || field_71075_bZ.field_75098_d || spectator) && !source.func_76357_e();
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        if (slot == EntityEquipmentSlot.MAINHAND) return field_71071_by.func_70448_g();
        if (slot == EntityEquipmentSlot.OFFHAND) return field_71071_by.field_184439_c.get(0);
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot == EntityEquipmentSlot.MAINHAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else if (slot == EntityEquipmentSlot.OFFHAND) field_71071_by.field_184439_c.set(0, stack);
        else field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
        if (!field_70170_p.field_72995_K) updateEquipment();
    }

    protected void mainHandChanged(ItemStack before, ItemStack now) {
        if (before.func_77973_b() != now.func_77973_b()) func_184821_cY();
    }

    public float func_184818_cX() { return (float) (1.0D / func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e() * 20.0D); }
    public float func_184825_o(float adjustTicks) { return Math.max(0.0F, Math.min(1.0F, (field_184617_aD + adjustTicks) / func_184818_cX())); }
    public void func_184821_cY() { field_184617_aD = 0; }

    public void func_70071_h_() {
        cooldowns.tick();
        super.func_70071_h_();
    }

    /** Posts AttackEntityEvent, then strikes with ATTACK_DAMAGE scaled by the attack cooldown; the held item is told of a hit. */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        if (!field_70170_p.field_72995_K) updateEquipment();
        float strength = func_184825_o(0.5F);
        // The cooldown scaling matches Minecraft, but no enchantment bonus, critical hit,
        // knockback, sprint effect or sweep attack follows in this stub.
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * (0.2F + strength * strength * 0.8F);
        func_184821_cY();
        if (damage <= 0.0F) return;
        ItemStack held = func_184614_ca();
        if (target.func_70097_a(new EntityDamageSource("player", this, this), damage)) {
            func_130011_c(target);
            if (target instanceof EntityLivingBase && !held.func_190926_b()) held.func_77973_b().func_77644_a(held, (EntityLivingBase) target, this);
        }
    }

    /** Host-internal: how fast the player digs a block: the held item's speed, then PlayerEvent.BreakSpeed (cancelled: -1). */
    public float digSpeed(net.minecraft.block.state.IBlockState state, BlockPos pos) {
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, func_184614_ca().func_150997_a(state), pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    /** Posts the entity-interact event; unless cancelled the entity handles the click. */
    public boolean func_190775_a(Entity entity, EnumHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity))) return false;
        return entity.func_184230_a(this, hand);
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74782_a("Inventory", field_71071_by.func_70442_a(new NBTTagList()));
        tag.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        field_71071_by.func_70443_b(tag.func_150295_c("Inventory", 10));
        field_71071_by.field_70461_c = tag.func_74762_e("SelectedItemSlot");
    }
}
