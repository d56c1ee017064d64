// Stand-in for the Minecraft class net.minecraft.entity.EntityLivingBase: holds only what the mod uses.
package net.minecraft.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

/**
 * Health, attributes (with held/worn items' modifiers applied), potion effects, the damage and death flow,
 * knockback, revenge target, the active (used) hand with shield blocking, and the attack-cooldown counter.
 */
public abstract class EntityLivingBase extends Entity {
    private AbstractAttributeMap attributes;
    private float health;
    public boolean field_70729_aU;
    public int field_70725_aQ, field_70172_ad, field_70737_aN;
    public float field_70759_as;
    protected float field_110153_bc;
    protected int field_70718_bc, field_184617_aD;
    protected EntityPlayer field_70717_bb;
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    public boolean field_82175_bq;
    public EnumHand field_184622_au;
    private EntityLivingBase revengeTarget;
    private int revengeTimer;
    private Entity lastAttacked;
    private final Map<Potion, PotionEffect> effects = new LinkedHashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> applied = new EnumMap<>(EntityEquipmentSlot.class);

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        func_70606_j(func_110138_aP());
    }

    protected void func_70088_a() {}

    protected void func_110147_ax() {
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111266_c);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111263_d);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188791_g);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_189429_h);
    }

    public AbstractAttributeMap func_110140_aT() {
        if (attributes == null) attributes = new AbstractAttributeMap();
        return attributes;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) { return func_110140_aT().func_111151_a(attribute); }

    public java.util.Random func_70681_au() { return field_70146_Z; }
    public float func_110143_aJ() { return health; }
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    public void func_70606_j(float value) { health = Math.max(0.0F, Math.min(value, func_110138_aP())); }
    /**
     * Unlike Minecraft, no LivingHealEvent is posted, so a handler cannot change or cancel the
     * healing.
     */
    public void func_70691_i(float amount) { if (health > 0.0F) func_70606_j(health + amount); }
    public boolean func_70089_S() { return !field_70128_L && health > 0.0F; }
    public boolean func_70631_g_() { return false; }

    public abstract ItemStack func_184582_a(EntityEquipmentSlot slot);
    public abstract void func_184201_a(EntityEquipmentSlot slot, ItemStack stack);
    public abstract EnumHandSide func_184591_cq();
    public ItemStack func_184614_ca() { return func_184582_a(EntityEquipmentSlot.MAINHAND); }
    public ItemStack func_184592_cb() { return func_184582_a(EntityEquipmentSlot.OFFHAND); }
    public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.OFF_HAND ? func_184592_cb() : func_184614_ca(); }

    /** Moves item attribute modifiers from stacks that left a slot to the stacks now in it. */
    protected void updateEquipment() {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack now = func_184582_a(slot), before = applied.getOrDefault(slot, ItemStack.field_190927_a);
            if (now == before) continue;
            if (!before.func_190926_b()) func_110140_aT().func_111148_a(before.func_111283_C(slot));
            if (!now.func_190926_b()) func_110140_aT().func_111147_b(now.func_111283_C(slot));
            applied.put(slot, now);
            if (slot == EntityEquipmentSlot.MAINHAND) mainHandChanged(before, now);
        }
    }

    protected void mainHandChanged(ItemStack before, ItemStack now) {}

    public Collection<PotionEffect> func_70651_bq() { return effects.values(); }
    /**
     * An effect of the same potion is replaced outright, whereas Minecraft combines it with the
     * current one; the potion's attribute modifiers are never applied here.
     */
    public void func_70690_d(PotionEffect effect) { effects.put(effect.func_188419_a(), effect); }
    public boolean func_184589_d(Potion potion) { return effects.remove(potion) != null; }

    public EntityLivingBase func_70643_av() { return revengeTarget; }
    public int func_142015_aE() { return revengeTimer; }
    public void func_70604_c(EntityLivingBase target) { revengeTarget = target; revengeTimer = field_70173_aa; }
    public Entity func_110144_aD() { return lastAttacked; }
    public void func_130011_c(Entity target) { lastAttacked = target; }

    public void func_184609_a(EnumHand hand) { field_82175_bq = true; field_184622_au = hand; }
    public boolean func_70652_k(Entity target) { func_130011_c(target); return false; }

    public boolean func_70685_l(Entity other) {
        return field_70170_p.func_147447_a(func_174824_e(1.0F), other.func_174824_e(1.0F), false, true, false) == null;
    }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (stack.func_190926_b() || func_184587_cr()) return;
        // No LivingEntityUseItemEvent.Start is posted before use begins, unlike Forge, so handlers
        // cannot cancel it or change the duration.
        field_184627_bm = stack;
        field_184628_bn = stack.func_77988_m();
        activeHand = hand;
    }
    public boolean func_184587_cr() { return !field_184627_bm.func_190926_b(); }
    public EnumHand func_184600_cs() { return activeHand; }
    public ItemStack func_184607_cu() { return field_184627_bm; }
    public int func_184605_cv() { return field_184628_bn; }
    public int func_184612_cw() { return func_184587_cr() ? field_184627_bm.func_77988_m() - field_184628_bn : 0; }
    public void func_184602_cy() { field_184627_bm = ItemStack.field_190927_a; field_184628_bn = 0; }

    /** Releases the used item (a bow shoots) and empties the active hand. */
    public void func_184597_cx() {
        if (func_184587_cr()) field_184627_bm.func_77973_b().func_77615_a(field_184627_bm, field_70170_p, this, field_184628_bn);
        func_184602_cy();
    }

    /** A raised blocking item (a shield) blocks once it has been up for 5 ticks. */
    public boolean func_184585_cz() {
        return func_184587_cr() && field_184627_bm.func_77975_n() == EnumAction.BLOCK && func_184612_cw() >= 5;
    }

    private boolean blocks(DamageSource source) {
        if (source.func_76363_c() || !func_184585_cz()) return false;
        Vec3d at = source.func_188404_v();
        if (at == null) return false;
        Vec3d dir = func_174791_d().func_178788_d(at).func_72432_b();
        return new Vec3d(dir.field_72450_a, 0.0D, dir.field_72449_c).func_72430_b(func_70676_i(1.0F)) < 0.0D;
    }

    /** Posts LivingAttackEvent, then: shield, hurt-resistance ticks, damage, revenge, knockback and death. */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (func_180431_b(source) || field_70170_p.field_72995_K || health <= 0.0F) return false;
        // Minecraft checks the fire resistance effect at this point; this stub checks the entity's
        // own fire immunity flag instead.
        if (source.func_76347_k() && field_70178_ae) return false;
        boolean blocked = false;
        if (amount > 0.0F && blocks(source)) {
            // Unlike Minecraft, the shield loses no durability from a blocked hit.
            amount = 0.0F;
            blocked = true;
            if (source.func_76364_f() instanceof EntityLivingBase) {
                EntityLivingBase a = (EntityLivingBase) source.func_76364_f();
                a.func_70653_a(this, 0.5F, field_70165_t - a.field_70165_t, field_70161_v - a.field_70161_v);
            }
        }
        boolean fresh = true;
        if (field_70172_ad > 10) {
            if (amount <= field_110153_bc) return false;
            func_70665_d(source, amount - field_110153_bc);
            field_110153_bc = amount;
            fresh = false;
        } else {
            field_110153_bc = amount;
            field_70172_ad = 20;
            func_70665_d(source, amount);
            field_70737_aN = 10;
        }
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase) func_70604_c((EntityLivingBase) attacker);
        if (attacker instanceof EntityPlayer) {
            field_70718_bc = 100;
            field_70717_bb = (EntityPlayer) attacker;
        } else if (attacker instanceof EntityTameable && ((EntityTameable) attacker).func_70902_q() instanceof EntityPlayer) {
            field_70718_bc = 100;
            field_70717_bb = (EntityPlayer) ((EntityTameable) attacker).func_70902_q();
        }
        Entity direct = source.func_76364_f();
        if (fresh && !blocked && direct != null) {
            double dx = direct.field_70165_t - field_70165_t, dz = direct.field_70161_v - field_70161_v;
            while (dx * dx + dz * dz < 1.0E-4D) {
                dx = (Math.random() - Math.random()) * 0.01D;
                dz = (Math.random() - Math.random()) * 0.01D;
            }
            func_70653_a(direct, 0.4F, dx, dz);
        }
        // There is no totem of undying check before death, and no hurt or death sound plays,
        // unlike Minecraft.
        if (health <= 0.0F) func_70645_a(source);
        return !blocked;
    }

    /** Posts LivingHurtEvent (amount changeable), applies armour, then lowers health. */
    protected void func_70665_d(DamageSource source, float amount) {
        if (func_180431_b(source)) return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        if (!source.func_76363_c()) {
            float armor = (float) func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e();
            float toughness = (float) func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e();
            float f = 2.0F + toughness / 4.0F;
            float reduced = Math.max(armor - amount / f, armor * 0.2F);
            amount *= 1.0F - Math.min(reduced, 20.0F) / 25.0F;
        }
        // Unlike Minecraft, worn armour takes no wear, and resistance, protection enchantments,
        // absorption and Forge's LivingDamageEvent are skipped, so the armour-reduced amount comes
        // straight off health.
        func_70606_j(health - amount);
    }

    /** Pushes away from the ratios' direction (the attacker's side); posts LivingKnockBackEvent first. */
    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, attacker, strength, xRatio, zRatio);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        // Only the strength is read back from the event; Forge also takes the handler's changed
        // ratios, which this stub ignores.
        strength = event.getStrength();
        if (field_70146_Z.nextDouble() < func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e()) return;
        double len = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        if (len < 1.0E-8D) return;
        field_70133_I = true;
        field_70159_w = field_70159_w / 2.0D - xRatio / len * strength;
        // No upward lift is added, whereas Minecraft raises vertical motion by the strength,
        // capped at 0.4, for an entity on the ground.
        field_70179_y = field_70179_y / 2.0D - zRatio / len * strength;
    }

    /** Posts LivingDeathEvent; unless cancelled marks dead and drops loot, equipment and experience. */
    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause)) || field_70729_aU) return;
        field_70729_aU = true;
        if (field_70170_p.field_72995_K) return;
        boolean recentlyHit = field_70718_bc > 0;
        // Looting is always 0 and no LivingDropsEvent is posted; the experience event fires at
        // once with no orbs, where Minecraft drops experience when the death animation ends.
        func_184610_a(recentlyHit, 0, cause);
        func_82160_b(recentlyHit, 0);
        if (recentlyHit && !(this instanceof EntityPlayer))
            MinecraftForge.EVENT_BUS.post(new LivingExperienceDropEvent(this, field_70717_bb, func_70693_a(field_70717_bb)));
    }

    protected int func_70693_a(EntityPlayer player) { return 0; }
    protected void func_184610_a(boolean recentlyHit, int looting, DamageSource source) { func_70628_a(recentlyHit, looting); }
    protected void func_70628_a(boolean recentlyHit, int looting) {}
    protected void func_82160_b(boolean recentlyHit, int looting) {}

    protected SoundEvent func_184601_bQ(DamageSource source) { return null; }
    protected SoundEvent func_184615_bR() { return null; }
    protected float func_70647_i() { return 1.0F; }

    /** Posts LivingUpdateEvent, moves, counts down timers, effects and the used item, dies out, then living update. */
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K) updateEquipment();
        if (field_70172_ad > 0) --field_70172_ad;
        if (field_70737_aN > 0) --field_70737_aN;
        if (field_70718_bc > 0) --field_70718_bc;
        else field_70717_bb = null;
        if (revengeTarget != null && (!revengeTarget.func_70089_S() || field_70173_aa - revengeTimer > 100)) revengeTarget = null;
        effects.values().removeIf(e -> !e.tick());
        if (func_184587_cr()) {
            if (func_184586_b(activeHand) != field_184627_bm) func_184602_cy();
            else if (--field_184628_bn <= 0) func_184602_cy();
        }
        ++field_184617_aD;
        if (health <= 0.0F && ++field_70725_aQ >= 20 && !(this instanceof EntityPlayer)) func_70106_y();
        func_70636_d();
    }

    public void func_70636_d() {
        if (field_82175_bq && field_70173_aa % 6 == 0) field_82175_bq = false;
    }

    /**
     * Potion effects and attribute modifiers are not saved, unlike Minecraft, so only base
     * attribute values survive a reload.
     */
    public void func_70014_b(NBTTagCompound tag) {
        tag.setFloat("Health", health);
        tag.func_74768_a("HurtTime", field_70737_aN);
        tag.func_74768_a("DeathTime", field_70725_aQ);
        NBTTagList list = new NBTTagList();
        for (IAttributeInstance i : func_110140_aT().func_111146_a()) {
            NBTTagCompound a = new NBTTagCompound();
            a.func_74778_a("Name", i.func_111123_a().func_111108_a());
            a.setDouble("Base", i.func_111125_b());
            list.func_74742_a(a);
        }
        tag.func_74782_a("Attributes", list);
    }

    public void func_70037_a(NBTTagCompound tag) {
        NBTTagList list = tag.func_150295_c("Attributes", 10);
        for (int k = 0; k < list.func_74745_c(); k++) {
            IAttributeInstance i = func_110140_aT().func_111152_a(list.func_150305_b(k).func_74779_i("Name"));
            if (i != null) i.func_111128_a(list.func_150305_b(k).getDouble("Base"));
        }
        if (tag.func_74764_b("Health")) func_70606_j(tag.getFloat("Health"));
        field_70737_aN = tag.func_74762_e("HurtTime");
        field_70725_aQ = tag.func_74762_e("DeathTime");
    }
}
