/*
 * Spawns Dacian residents from vanilla spawn eggs that carry a dacia resident id, bypassing
 * vanilla egg spawning. Right-clicking a block, aiming at liquid and dispensing all lead to spawn,
 * which creates, checks and adds the entity. Player callers shrink the stack only when spawn
 * succeeds and the player is not in creative mode. registerDispenser wraps the existing egg
 * behaviour, so other eggs keep working as before.
 */
package ro.meltevel.echoes;

import java.util.Arrays;

import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockLiquid;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBehaviorDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Lets spawn eggs, used by hand or by dispensers, place Dacia residents. */
@Mod.EventBusSubscriber(modid = "dacia")
public final class ResidentEggs {
    public static boolean isResidentEgg(ItemStack stack) {
        // True only for a non-empty vanilla spawn egg whose entity id has namespace dacia and a
        // path listed in RESIDENT_IDS.
        if (stack.func_190926_b() || stack.func_77973_b() != Items.field_151063_bx) return false;
        ResourceLocation id = ItemMonsterPlacer.func_190908_h(stack);
        return id != null && "dacia".equals(id.func_110624_b())
                && Arrays.asList(DacianPeople.RESIDENT_IDS).contains(id.func_110623_a());
    }

    /**
     * Returns false on the client or for a non-resident egg. It also fails outside the world
     * border, below y 0, above y 254, or when the resident's box collides. Otherwise it runs spawn
     * setup, copies a custom egg name and reports whether the world accepted the entity.
     */
    public static boolean spawn(World world, ItemStack egg, double x, double y, double z) {
        if (world.field_72995_K || !isResidentEgg(egg)) return false;
        ResourceLocation id = ItemMonsterPlacer.func_190908_h(egg);
        DacianResident entity = DacianPeople.create(id.func_110623_a(), world);
        entity.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
        if (!world.func_175723_af().func_177746_a(entity.func_180425_c())
                || y < 0.0D || y > 254.0D
                || !world.func_184144_a(entity, entity.func_174813_aQ()).isEmpty()) return false;
        entity.spawnedFromEgg = true;
        entity.func_180482_a(world.func_175649_E(entity.func_180425_c()), null);
        if (egg.func_82837_s()) entity.func_96094_a(egg.func_82833_r());
        return world.func_72838_d(entity);
    }

    @SubscribeEvent
    public static void block(PlayerInteractEvent.RightClickBlock event) {
        // Cancels for every resident egg, client included, so vanilla placement never runs. The
        // target is the block next to the clicked face, and edit permission is checked there.
        if (!isResidentEgg(event.getItemStack())) return;
        event.setCanceled(true); event.setCancellationResult(EnumActionResult.SUCCESS);
        if (event.getWorld().field_72995_K) return;
        BlockPos pos = event.getPos().func_177972_a(event.getFace());
        if (!event.getEntityPlayer().func_175151_a(pos, event.getFace(), event.getItemStack())) return;
        if (spawn(event.getWorld(), event.getItemStack(), pos.func_177958_n() + 0.5D,
                pos.func_177956_o(), pos.func_177952_p() + 0.5D)
                && !event.getEntityPlayer().field_71075_bZ.field_75098_d) {
            event.getItemStack().func_190918_g(1);
        }
    }

    /**
     * Ray-traces 5 blocks from the eye, liquids included. Only a hit on a liquid block cancels the
     * event, and the resident is placed inside that liquid block rather than beside it.
     */
    @SubscribeEvent public static void liquid(PlayerInteractEvent.RightClickItem event) {
        if (!isResidentEgg(event.getItemStack())) return;
        EntityPlayer player = event.getEntityPlayer();
        RayTraceResult hit = event.getWorld().func_147447_a(player.func_174824_e(1.0F),
                player.func_174824_e(1.0F).func_178787_e(player.func_70676_i(1.0F).func_186678_a(5.0D)),
                true, false, false);
        if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK
                || !(event.getWorld().func_180495_p(hit.func_178782_a()).func_177230_c()
                instanceof BlockLiquid)) return;
        event.setCanceled(true); event.setCancellationResult(EnumActionResult.SUCCESS);
        BlockPos pos = hit.func_178782_a();
        if (!event.getWorld().field_72995_K && player.func_175151_a(pos, hit.field_178784_b, event.getItemStack())
                && spawn(event.getWorld(), event.getItemStack(), pos.func_177958_n() + 0.5D,
                pos.func_177956_o(), pos.func_177952_p() + 0.5D) && !player.field_71075_bZ.field_75098_d) {
            event.getItemStack().func_190918_g(1);
        }
    }

    /**
     * Captures whatever egg behaviour is registered when called; non-resident eggs are passed to
     * it unchanged.
     */
    public static void registerDispenser() {
        final IBehaviorDispenseItem original = BlockDispenser.field_149943_a.func_82594_a(Items.field_151063_bx);
        final BehaviorDefaultDispenseItem residents = new BehaviorDefaultDispenseItem() {
            @Override protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
                EnumFacing facing = source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);
                // The spawn point is 1.125 blocks from the dispenser centre horizontally.
                // Vertically it is the dispenser's block y plus the facing's y step, e.g. facing
                // up from y 64 gives 65.
                double x = source.func_82615_a() + facing.func_82601_c() * 1.125D;
                double y = source.func_180699_d().func_177956_o() + facing.func_96559_d();
                double z = source.func_82616_c() + facing.func_82599_e() * 1.125D;
                // The dispenser's stack shrinks by one only when spawn succeeds; a failed spawn
                // leaves the egg in the dispenser.
                if (spawn(source.func_82618_k(), stack, x, y, z)) stack.func_190918_g(1);
                return stack;
            }
        };
        BlockDispenser.field_149943_a.func_82595_a(Items.field_151063_bx, (source, stack) ->
                isResidentEgg(stack) ? residents.func_82482_a(source, stack)
                        : original.func_82482_a(source, stack));
    }
}
