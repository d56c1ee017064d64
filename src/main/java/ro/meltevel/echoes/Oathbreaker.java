/*
 * A zombie variant whose frontal guard cuts melee-style damage until it swings, after which the
 * guard drops for a while. Each attack pushes openUntil forward in world time, by 20 ticks on a
 * hit or 50 on a miss. guarding() compares the current time with it and also defers to
 * CombatRoles.guardBroken. frontal is static so other entities can reuse the facing test. When
 * entity data tags it as an encounter add, it removes itself once its altar's encounter is no
 * longer valid, and it drops no fragments.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

/** Shield-guarded zombie with a counter-attack window; also used as encounter adds. */
public class Oathbreaker extends EntityZombie {
    public static final double HEALTH = 32.0D;
    /**
     * Multiplier on a guarded frontal hit; the two OPEN_ values are ticks the guard stays down
     * after a hit or a miss.
     */
    public static final float FRONT_DAMAGE = 0.15F;
    public static final int OPEN_AFTER_HIT = 20;
    public static final int OPEN_AFTER_MISS = 50;
    /**
     * World time in ticks until which the guard is open; it starts at 0, so a new entity guards at
     * once.
     */
    private long openUntil;
    public Oathbreaker(World world) { super(world); }
    @Override protected boolean func_190730_o() { return false; }
    @Override protected SoundEvent func_184639_G() { return ModSounds.OATHBREAKER_AMBIENT; }
    @Override protected SoundEvent func_184601_bQ(DamageSource source) { return ModSounds.OATHBREAKER_HURT; }
    @Override protected SoundEvent func_184615_bR() { return ModSounds.OATHBREAKER_DEATH; }
    @Override protected SoundEvent func_190731_di() { return ModSounds.OATHBREAKER_STEP; }
    /**
     * Adds, at priority 3, a target task for Dacian residents and soldiers alongside the inherited
     * targets, with a random chance of 10 and line of sight required.
     */
    @Override protected void func_184651_r() {
        super.func_184651_r();
        this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget<>(this,
                EntityCreature.class, 10, true, false, target ->
                target instanceof DacianResident || target instanceof DacianSoldier));
    }
    /**
     * Health 32, attack 5, speed 0.23 and knockback resistance 0.25; the reinforcement chance is
     * zeroed so hits never call in extra zombies.
     */
    @Override protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(HEALTH);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(5.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.23D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(0.25D);
        this.func_110148_a(field_110186_bp).func_111128_a(0.0D);
    }
    /**
     * After the inherited spawn setup: forces adult, equips a sica and shield, clears the head
     * slot, sets both hand drop chances to zero and turns off item pickup.
     */
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) {
        IEntityLivingData result = super.func_180482_a(difficulty, data);
        this.func_82227_f(false);
        this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.SICA));
        this.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(ModItems.SHIELD));
        this.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] {
                EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND }) {
            this.func_184642_a(slot, 0.0F);
        }
        this.func_98053_h(false);
        return result;
    }
    /**
     * Guards whenever world time has reached openUntil. For example, a hit at tick 1000 opens the
     * guard until 1020: tick 1019 is open and tick 1020 guards again.
     */
    public boolean guarding() { return this.field_70170_p.func_82737_E() >= openUntil
            && !CombatRoles.guardBroken(this); }
    /**
     * Math.max keeps the later end, so a 20-tick hit window cannot cut short a 50-tick miss window
     * still running.
     */
    public void openGuard(int ticks) { openUntil = Math.max(openUntil,
            this.field_70170_p.func_82737_E() + ticks); }
    /**
     * Uses the damage's source position, else the attacker's position; with neither, the hit is
     * not frontal. The test is horizontal only. An attacker at the same spot counts as frontal and
     * a straight-down look does not. Otherwise the normalised dot product must exceed 0.35, about
     * 69.5 degrees either side of facing.
     */
    public static boolean frontal(EntityLivingBase self, DamageSource source) {
        Vec3d from = source.func_188404_v();
        if (from == null && source.func_76346_g() != null) from = source.func_76346_g().func_174791_d();
        if (from == null) return false;
        Vec3d toAttacker = new Vec3d(from.field_72450_a - self.field_70165_t, 0.0D,
                from.field_72449_c - self.field_70161_v);
        if (toAttacker.func_189985_c() < 1.0e-6D) return true;
        Vec3d look = self.func_70676_i(1.0F);
        look = new Vec3d(look.field_72450_a, 0.0D, look.field_72449_c);
        if (look.func_189985_c() < 1.0e-6D) return false;
        return look.func_72432_b().func_72430_b(toAttacker.func_72432_b()) > 0.35D;
    }
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Applies server-side only, while guarding, to frontal damage from an attacker that is not
        // unblockable, explosive or fire. For example, 8 damage becomes 1.2, while 3 becomes 0.45
        // and is cancelled after the block sound.
        if (!this.field_70170_p.field_72995_K && guarding()
                && !source.func_76363_c() && !source.func_94541_c()
                && !source.func_76347_k() && source.func_76346_g() != null
                && frontal(this, source)) {
            this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u,
                    this.field_70161_v, SoundEvents.field_187767_eL, SoundCategory.HOSTILE,
                    1.0F, 0.9F);
            amount *= FRONT_DAMAGE;
            if (amount < 0.5F) return false;
        }
        return super.func_70097_a(source, amount);
    }
    @Override public boolean func_70652_k(Entity target) {
        boolean hit = super.func_70652_k(target);
        // Every attack attempt opens the guard, so the entity is open right after it swings.
        openGuard(hit ? OPEN_AFTER_HIT : OPEN_AFTER_MISS);
        return hit;
    }
    /**
     * No loot table and no equipment drops; fragments from the method below are the only drops.
     */
    @Override protected ResourceLocation func_184647_J() { return null; }
    @Override protected void func_82160_b(boolean recentlyHit, int looting) { }
    @Override protected void func_184610_a(boolean recentlyHit, int looting, DamageSource source) {
        // Encounter adds and entities DefenceEvents counts as enemies drop nothing. Otherwise,
        // when recently hit, 1 + nextInt(2 + looting) fragments drop: 1 to 2 without looting, 1 to
        // 5 at looting 3.
        if (getEntityData().func_74767_n("DaciaEncounterAdd") || DefenceEvents.isEnemy(this)) return;
        if (recentlyHit) this.func_145779_a(ModItems.FRAGMENT, 1 + this.field_70146_Z.nextInt(2 + looting));
    }
    @Override public void func_70636_d() {
        // Each server tick, an add reads its altar and encounter id from entity data. A missing id
        // or a failed validity check removes it before any AI runs.
        if (!this.field_70170_p.field_72995_K && getEntityData().func_74767_n("DaciaEncounterAdd")) {
            BlockPos altar = BlockPos.func_177969_a(getEntityData().func_74763_f("DaciaEncounterAltar"));
            if (!getEntityData().func_186855_b("DaciaEncounterId") || !CairnEncounters.valid(
                    this.field_70170_p, altar, getEntityData().func_186857_a("DaciaEncounterId"), null)) {
                this.func_70106_y();
                return;
            }
        }
        super.func_70636_d();
    }
}
