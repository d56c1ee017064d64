// Stand-in for the Minecraft class net.minecraft.item.ItemMonsterPlacer: holds only what the mod uses.
package net.minecraft.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemMonsterPlacer extends Item {
    // The egg's creature is the id string in its EntityTag compound.
    public static void func_185078_a(ItemStack stack, ResourceLocation id) {
        NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
        NBTTagCompound entity = tag.func_74764_b("EntityTag") ? tag.func_74775_l("EntityTag") : new NBTTagCompound();
        entity.func_74778_a("id", id.toString());
        tag.func_74782_a("EntityTag", entity);
        stack.func_77982_d(tag);
    }

    public static ResourceLocation func_190908_h(ItemStack stack) {
        if (!stack.func_77942_o() || !stack.func_77978_p().func_74764_b("EntityTag")) return null;
        String id = stack.func_77978_p().func_74775_l("EntityTag").func_74779_i("id");
        return id.isEmpty() ? null : new ResourceLocation(id);
    }

    // Spawns the egg's creature at a spot, as a spawn egg does: set up for its spawn, named after the stack.
    public static Entity func_77840_a(World world, ItemStack stack, double x, double y, double z) {
        ResourceLocation id = func_190908_h(stack);
        Entity entity = id == null ? null : EntityList.func_188429_b(id, world);
        if (entity == null) return null;
        entity.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
        // Vanilla also lines up the head and body rotation with the yaw and plays the creature's
        // ambient sound after spawning; this stub does neither.
        if (entity instanceof EntityLiving) ((EntityLiving) entity).func_180482_a(world.func_175649_E(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))), null);
        if (stack.func_82837_s()) entity.func_96094_a(stack.func_82833_r());
        return world.func_72838_d(entity) ? entity : null;
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hx, float hy, float hz) {
        ItemStack stack = player.func_184586_b(hand);
        if (world.field_72995_K) return EnumActionResult.SUCCESS;
        // Unlike vanilla, clicking a mob spawner does not set its creature here, and the spawn
        // height is not raised for fences or other tall blocks.
        BlockPos at = pos.func_177972_a(facing);
        if (!player.func_175151_a(at, facing, stack)) return EnumActionResult.FAIL;
        if (func_77840_a(world, stack, at.func_177958_n() + 0.5D, at.func_177956_o(), at.func_177952_p() + 0.5D) != null
                && !player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
