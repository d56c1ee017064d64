/*
 * A wolf that players bond with by feeding it. Bonds are recorded per player in CampaignData as a
 * list of bonded wolves plus one companion UUID. A synced MODE byte (FOLLOW, STAY, PASSIVE)
 * controls sitting, targeting and attacks, and is written to and read from NBT. Interaction either
 * bonds, heals or cycles the mode through command, which also moves the owner's companion to this
 * wolf. A periodic update puts a wolf that has lost companion status into STAY and growls when
 * spirit mobs are near.
 */
package ro.meltevel.echoes;

import java.util.Iterator;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAITargetNonTamed;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class SacredWolf extends EntityWolf {
    /**
     * Synced through the data manager so both sides see the mode. It defaults to STAY, registered
     * in func_70088_a.
     */
    private static final DataParameter<Byte> MODE = EntityDataManager.func_187226_a(SacredWolf.class, DataSerializers.field_187191_a);
    public static final int WARNING_TICKS = 30;
    /**
     * warnUntil is the field_70173_aa value until which attacks are held back. spiritCooldown
     * counts down by 20 on each periodic check.
     */
    private int warnUntil, spiritCooldown;

    public SacredWolf(World world) {
        super(world);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(MODE, (byte) Mode.STAY.ordinal());
    }

    public Mode mode() {
        // Out-of-range bytes from sync are clamped to 0..2 before indexing, so a bad value maps to
        // FOLLOW or PASSIVE rather than throwing.
        return Mode.values()[Math.max(0, Math.min(2, field_70180_af.func_187225_a(MODE)))];
    }

    public void setMode(Mode mode) {
        field_70180_af.func_187227_b(MODE, (byte) mode.ordinal());
        // STAY sets both sitting flags. Leaving FOLLOW clears the target through this class's own
        // func_70624_b override and calls func_75499_g on the navigator.
        func_70907_r().func_75270_a(mode == Mode.STAY);
        func_70904_g(mode == Mode.STAY);
        if (mode != Mode.FOLLOW) {
            func_70624_b(null);
            func_70661_as().func_75499_g();
        }
    }

    @Override
    protected void func_184651_r() {
        super.func_184651_r();
        // Sacred wolves do not hunt on their own while untamed
        Iterator<EntityAITasks.EntityAITaskEntry> it = field_70715_bh.field_75782_a.iterator();
        while (it.hasNext()) if (it.next().field_75733_a instanceof EntityAITargetNonTamed) it.remove();
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(24);
    }

    @Override
    public void func_70903_f(boolean tamed) {
        super.func_70903_f(tamed);
        // Reapplied after the inherited taming call, so the 24 and 3 values hold whether the wolf
        // is tamed or untamed.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(24);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
    }

    protected boolean func_70692_ba() { return false; }
    /**
     * Returns false for every stack, and func_90011_a returns null, so the vanilla feeding and
     * child paths never run.
     */
    public boolean func_70877_b(ItemStack stack) { return false; }
    @Override public EntityWolf func_90011_a(EntityAgeable mate) { return null; }

    public static boolean bondingFood(ItemStack stack) {
        Item item = stack.func_77973_b();
        return item == ModItems.RAW_BOAR_STEAK || item == ModItems.BOAR_STEAK
                || item == Items.field_151082_bd
                || item == Items.field_151147_al
                || item == Items.field_179561_bm
                || item == Items.field_151076_bf
                || item == Items.field_179558_bo;
    }

    public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (hand != EnumHand.MAIN_HAND) return false;
        // On the client side, the result is only a guess, true for the owner of a tamed wolf or
        // bonding food held near an untamed one. The real handling happens on the server.
        if (field_70170_p.field_72995_K) return func_70909_n() ? func_152114_e(player) : bondingFood(stack);
        if (!(player instanceof EntityPlayerMP)) return false;
        EntityPlayerMP owner = (EntityPlayerMP) player;
        if (!func_70909_n()) {
            if (!bondingFood(stack)) return false;
            return bond(owner, stack);
        }
        if (!func_152114_e(player)) return false;
        // Healing is tried before the mode cycles. A tamed wolf's owner holding a food item that
        // passes func_77845_h heals the wolf while it is below full health, using one item unless
        // field_75098_d is set. At full health the same click cycles the mode instead.
        if (stack.func_77973_b() instanceof ItemFood && ((ItemFood) stack.func_77973_b()).func_77845_h() && func_110143_aJ() < func_110138_aP()) {
            if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
            func_70691_i(((ItemFood) stack.func_77973_b()).func_150905_g(stack));
            return true;
        }
        // Cycles in the order FOLLOW, STAY, PASSIVE and back to FOLLOW.
        command(owner, mode().next());
        return true;
    }

    public boolean bond(EntityPlayerMP player, ItemStack offering) {
        CampaignData data = CampaignData.get(field_70170_p);
        CampaignProgress q = data.player(player.func_110124_au());
        // Returns false here so the click falls through to other handling. The refusal paths below
        // return true to consume the click without using the offering.
        if (func_70631_g_() || func_70909_n()) return false;
        if (!q.wolfBond) {
            player.func_146105_b(new TextComponentString(Tr.s(
                    "The wolf will not accept you yet. Help a Dacian Hunter cleanse a den first.")), true);
            return true;
        }
        // This wolf's own UUID is dropped before counting, so re-bonding a wolf already on the
        // list does not count it against the cap. For example, with a cap of 2 and two other
        // wolves listed, the bond is refused.
        q.bondedWolves.removeIf(id -> id.equals(func_110124_au()));
        if (q.bondedWolves.size() >= DaciaConfig.maxBondedWolves) {
            player.func_146105_b(new TextComponentString(Tr.s(
                    "You already share a bond with %s wolves.", q.bondedWolves.size())), true);
            return true;
        }
        // The offering is consumed only after every refusal check has passed, and never when
        // field_75098_d is set.
        if (!player.field_71075_bZ.field_75098_d) offering.func_190918_g(1);
        func_193101_c(player);
        func_70624_b(null);
        func_70661_as().func_75499_g();
        q.bondedWolves.add(func_110124_au());
        // Every change to CampaignData in this class is followed by data.func_76185_a().
        data.func_76185_a();
        command(player, Mode.FOLLOW);
        func_70908_e(true);
        field_70170_p.func_72960_a(this, (byte) 7);
        AdvancementAwards.award(player, "sacred_bond");
        player.func_145747_a(new TextComponentString(Tr.s(
                "The Sacred Wolf accepts your offering. Right-click it to switch between follow, stay and passive.")));
        return true;
    }

    public void command(EntityPlayerMP owner, Mode mode) {
        CampaignData data = CampaignData.get(field_70170_p);
        CampaignProgress q = data.player(owner.func_110124_au());
        setMode(mode);
        if (mode == Mode.STAY) {
            // STAY clears the companion slot only if it holds this wolf. Any other mode takes the
            // slot, displacing the previous companion, which the periodic update in func_70636_d
            // then sets to STAY.
            if (func_110124_au().equals(q.companion)) q.companion = null;
        } else {
            q.companion = func_110124_au();
        }
        data.func_76185_a();
        owner.func_146105_b(new TextComponentString(mode == Mode.FOLLOW
                ? Tr.s("Your wolf follows and defends you.")
                : mode == Mode.STAY ? Tr.s("Your wolf stays here.") : Tr.s("Your wolf follows passively and will not attack.")), true);
    }

    @Override
    public void func_70624_b(EntityLivingBase target) {
        // Target filter applied to every target request, including setMode's own. Wardens are
        // never accepted, and a tamed wolf outside FOLLOW drops any target.
        if (target != null && (target instanceof CairnWarden || func_70909_n() && mode() != Mode.FOLLOW)) target = null;
        // Untamed wolves growl a warning before attacking a player
        if (target instanceof EntityPlayer && !func_70909_n() && func_70638_az() != target && !field_70170_p.field_72995_K) {
            // A growl starts only when an untamed wolf switches to a new player target. For
            // example, at tick 100 warnUntil becomes 130 and func_70652_k refuses hits until then.
            warnUntil = field_70173_aa + WARNING_TICKS;
            func_184185_a(SoundEvents.field_187861_gG, 1.0F, 0.9F);
        }
        super.func_70624_b(target);
    }

    @Override
    public boolean func_142018_a(EntityLivingBase target, EntityLivingBase owner) {
        // Defends its owner only in FOLLOW, and never against a CairnWarden.
        return !(target instanceof CairnWarden) && mode() == Mode.FOLLOW && super.func_142018_a(target, owner);
    }

    public boolean warning() {
        return field_70173_aa < warnUntil;
    }

    @Override
    public boolean func_70652_k(Entity target) {
        if (target instanceof CairnWarden || func_70909_n() && mode() != Mode.FOLLOW) return false;
        if (warning()) return false;
        return super.func_70652_k(target);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Runs after vanilla logic, and only for tamed wolves on the server when field_70173_aa is
        // a multiple of 20.
        if (field_70170_p.field_72995_K || !func_70909_n() || field_70173_aa % 20 != 0) return;
        Entity ownerEntity = func_184753_b() == null ? null
                : field_70170_p.func_73046_m().func_184103_al().func_177451_a(func_184753_b());
        // Decrementing by 20 on each check means the 100 set below allows the next spirit growl
        // after five checks, or 100 ticks.
        if (spiritCooldown > 0) spiritCooldown -= 20;
        // A wolf that is no longer the owner's companion stays put
        if (func_184753_b() != null && mode() != Mode.STAY
                && !func_110124_au().equals(CampaignData.get(field_70170_p).player(func_184753_b()).companion)) {
            setMode(Mode.STAY);
        }
        // Needs the owner online, a mode other than STAY and no cooldown. It also needs a living
        // RestlessAncestor, AncientArcher or CairnWarden within the bounding box grown by 12.
        if (mode() != Mode.STAY && ownerEntity instanceof EntityPlayerMP && spiritCooldown <= 0
                && !field_70170_p.func_175647_a(EntityLiving.class,
                func_174813_aQ().func_186662_g(12), e -> e != null && e.func_70089_S()
                && (e instanceof RestlessAncestor || e instanceof AncientArcher || e instanceof CairnWarden)).isEmpty()) {
            func_184185_a(SoundEvents.field_187861_gG, 1.0F, 1.1F);
            spiritCooldown = 100;
            ((EntityPlayerMP) ownerEntity).func_146105_b(new TextComponentString(Tr.s(
                    "Your wolf growls: restless spirits are near.")), true);
        }
    }

    @Override
    public void func_70645_a(DamageSource cause) {
        super.func_70645_a(cause);
        // Frees this wolf's slot in the owner's bondedWolves and clears the companion if it was
        // this wolf, so the cap in bond counts only remaining wolves.
        if (!field_70170_p.field_72995_K && func_184753_b() != null) {
            CampaignData data = CampaignData.get(field_70170_p);
            CampaignProgress q = data.player(func_184753_b());
            q.bondedWolves.remove(func_110124_au());
            if (func_110124_au().equals(q.companion)) q.companion = null;
            data.func_76185_a();
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74774_a("DaciaWolfMode", (byte) mode().ordinal());
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        if (tag.func_74764_b("DaciaWolfMode")) {
            // Clamped the same way as mode(), and only when the key is present. Older saves keep
            // the default STAY.
            field_70180_af.func_187227_b(MODE, (byte) Math.max(0, Math.min(2, tag.func_74771_c("DaciaWolfMode"))));
        }
        func_70907_r().func_75270_a(mode() == Mode.STAY);
        // Reapplies the sitting flags from the loaded mode. Unlike setMode, the second flag also
        // requires func_70909_n.
        func_70904_g(func_70909_n() && mode() == Mode.STAY);
    }

    /**
     * next wraps by ordinal, so PASSIVE returns to FOLLOW.
     */
    public enum Mode {FOLLOW, STAY, PASSIVE;
        public Mode next() { return values()[(ordinal() + 1) % values().length]; }
    }
}
