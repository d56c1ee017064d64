/*
 * Marks the pickaxe, axe, shovel and hoe as consecrated with a boolean tag and turns that tag into
 * bonuses through event handlers. Consecrated tools mine their own blocks 1.15 times faster. A
 * consecrated hoe tills without durability cost on every fourth use, counted in the stack's tag.
 * Players wearing all four Sanctuary pieces take 0.85 of the damage dealt by seven spirit entity
 * types. apply writes the tag that is reads, and the hoe counter is only touched on stacks that
 * already carry it.
 */
package ro.meltevel.echoes;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockStone;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.UseHoeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Consecrated tools work faster on their own blocks; the full Sanctuary set
 *  softens damage dealt by spirits. */
@Mod.EventBusSubscriber(modid = "dacia")
public final class Consecration {
    public static final String TAG = "DaciaConsecrated";
    public static final String HOE_USES = "DaciaHoeUses";
    public static final float SPEED = 1.15F;
    /** Damage multiplier for spirit attacks against a player wearing the full Sanctuary set. */
    public static final float SPIRIT_DAMAGE = 0.85F;
    private Consecration() {}

    public static boolean tool(ItemStack stack) {
        Item item = stack.func_77973_b();
        return item == ModItems.PICKAXE || item == ModItems.AXE || item == ModItems.SHOVEL || item == ModItems.HOE;
    }

    public static boolean is(ItemStack stack) {
        // Empty stacks and stacks without a tag compound fail before the tag is read, so the later
        // func_77978_p calls in hoe always find a compound.
        return !stack.func_190926_b() && stack.func_77942_o() && stack.func_77978_p().func_74767_n(TAG);
    }

    public static boolean apply(ItemStack stack) {
        // Refuses empty stacks, items other than the four tools, and stacks already consecrated,
        // so false tells the caller nothing changed.
        if (stack.func_190926_b() || !tool(stack) || is(stack)) return false;
        stack.func_77983_a(TAG, new NBTTagByte((byte) 1));
        return true;
    }

    public static boolean boosted(Item tool, IBlockState state) {
        Block block = state.func_177230_c();
        // For the pickaxe, the first block qualifies only in BlockStone's STONE variant, the
        // second in any state.
        if (tool == ModItems.PICKAXE)
            return (block == Blocks.field_150348_b && state.func_177229_b(BlockStone.field_176247_a) == BlockStone.EnumType.STONE)
                    || block == Blocks.field_150347_e;
        // Any BlockLog subclass counts, whatever its wood type.
        if (tool == ModItems.AXE) return block instanceof net.minecraft.block.BlockLog;
        if (tool == ModItems.SHOVEL) return block == Blocks.field_150346_d || block == Blocks.field_150349_c || block == Blocks.field_150351_n;
        return false; // hoe works by use, not mining
    }

    @SubscribeEvent
    public static void speed(PlayerEvent.BreakSpeed event) {
        ItemStack held = event.getEntityPlayer().func_184614_ca();
        // Multiplies the speed already set on the event, so changes from earlier handlers are
        // kept; 4.0 becomes 4.6.
        if (is(held) && boosted(held.func_77973_b(), event.getState()))
            event.setNewSpeed(event.getNewSpeed() * SPEED);
    }

    /** Consecrated hoe: every fourth tilling is free of durability cost. */
    @SubscribeEvent
    public static void hoe(UseHoeEvent event) {
        ItemStack held = event.getCurrent();
        // Only consecrated hoes are handled, and nothing runs when the world's field_72995_K flag
        // is set.
        if (!is(held) || held.func_77973_b() != ModItems.HOE || event.getWorld().field_72995_K) return;
        World world = event.getWorld();
        BlockPos pos = event.getPos();
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        // Three blocks count as untilled, the dirt block only in its DIRT variant; its COARSE_DIRT
        // variant is handled separately as coarse.
        boolean untilled = block == Blocks.field_150349_c || block == net.minecraft.init.Blocks.field_185774_da
                || (block == Blocks.field_150346_d && state.func_177229_b(BlockDirt.field_176386_a) == BlockDirt.DirtType.DIRT);
        boolean coarse = block == Blocks.field_150346_d && state.func_177229_b(BlockDirt.field_176386_a) == BlockDirt.DirtType.COARSE_DIRT;
        // The block above must pass func_175623_d, otherwise the use is ignored before the counter
        // moves.
        if (!world.func_175623_d(pos.func_177984_a())) return;
        if (!untilled && !coarse) return;
        // Untilled blocks become field_150458_ak's default state, while coarse dirt becomes plain
        // dirt's default state.
        IBlockState result = untilled ? Blocks.field_150458_ak.func_176223_P() : Blocks.field_150346_d.func_176223_P();
        // Counted only for uses that passed every check above and stored in the stack's tag so it
        // persists between uses; a stored 3 becomes 4.
        int uses = held.func_77978_p().func_74762_e(HOE_USES) + 1;
        held.func_77978_p().func_74768_a(HOE_USES, uses);
        // On multiples of four (4, 8, 12) the block is set here with flag 11 and the sound played,
        // and cancelling stops the normal hoe handling; the other three uses go through the normal
        // handling with its durability cost.
        if (uses % 4 == 0) {
            world.func_180501_a(pos, result, 11);
            world.func_184133_a(null, pos, net.minecraft.init.SoundEvents.field_187693_cj,
                    net.minecraft.util.SoundCategory.BLOCKS, 1F, 1F);
            event.setCanceled(true); // no durability damage this time
        }
    }

    /** Whether all four Sanctuary armor pieces are worn. */
    public static boolean sanctuarySet(EntityLivingBase entity) {
        // All four slots must hold the exact Sanctuary items; any missing piece turns the
        // reduction off.
        return entity.func_184582_a(net.minecraft.inventory.EntityEquipmentSlot.HEAD).func_77973_b() == ModItems.SANCTUARY_HELMET
                && entity.func_184582_a(net.minecraft.inventory.EntityEquipmentSlot.CHEST).func_77973_b() == ModItems.SANCTUARY_CHEST
                && entity.func_184582_a(net.minecraft.inventory.EntityEquipmentSlot.LEGS).func_77973_b() == ModItems.SANCTUARY_LEGS
                && entity.func_184582_a(net.minecraft.inventory.EntityEquipmentSlot.FEET).func_77973_b() == ModItems.SANCTUARY_BOOTS;
    }

    public static boolean spirit(Entity entity) {
        // A null entity fails every instanceof test, so damage whose source gives no entity is
        // never reduced.
        return entity instanceof RestlessAncestor || entity instanceof AncientArcher || entity instanceof Oathbreaker
                || entity instanceof OathCaptain || entity instanceof CairnWarden
                || entity instanceof StormWisp || entity instanceof StormGuardian;
    }

    @SubscribeEvent
    public static void spiritDamage(LivingHurtEvent event) {
        // Only player victims, and skipped when the victim's world has field_72995_K set.
        if (!(event.getEntityLiving() instanceof EntityPlayer) || event.getEntityLiving().field_70170_p.field_72995_K) return;
        // Example: a 10-point spirit hit on a full-set wearer becomes 8.5.
        if (spirit(event.getSource().func_76346_g()) && sanctuarySet(event.getEntityLiving()))
            event.setAmount(event.getAmount() * SPIRIT_DAMAGE);
    }
}
