// Stand-in for the Minecraft class net.minecraft.item.ItemHoe: holds only what the mod uses.
package net.minecraft.item;

import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.UseHoeEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ItemHoe extends Item {
    private final Item.ToolMaterial material;

    public ItemHoe(Item.ToolMaterial material) {
        this.material = material;
        func_77625_d(1);
        func_77656_e(material.maxUses);
        func_77664_n();
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hx, float hy, float hz) {
        ItemStack stack = player.func_184586_b(hand);
        if (!player.func_175151_a(pos.func_177972_a(facing), facing, stack)) return EnumActionResult.FAIL;
        UseHoeEvent event = new UseHoeEvent(player, stack, world, pos);
        if (MinecraftForge.EVENT_BUS.post(event)) return EnumActionResult.FAIL;
        if (event.getResult() == Event.Result.ALLOW) {
            stack.func_77972_a(1, player);
            return EnumActionResult.SUCCESS;
        }
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (facing == EnumFacing.DOWN || !world.func_175623_d(pos.func_177984_a())) return EnumActionResult.PASS;
        IBlockState result = null;
        if (block == Blocks.field_150349_c || block == Blocks.field_185774_da) result = Blocks.field_150458_ak.func_176223_P();
        else if (block == Blocks.field_150346_d) {
            Object type = state.func_177229_b(BlockDirt.field_176386_a);
            if (type == BlockDirt.DirtType.DIRT) result = Blocks.field_150458_ak.func_176223_P();
            else if (type == BlockDirt.DirtType.COARSE_DIRT) result = Blocks.field_150346_d.func_176223_P();
        }
        if (result == null) return EnumActionResult.PASS;
        // No tilling sound is played here, unlike vanilla, which plays one before changing the
        // block.
        if (!world.field_72995_K) {
            world.func_180501_a(pos, result, 11);
            stack.func_77972_a(1, player);
        }
        return EnumActionResult.SUCCESS;
    }

    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> map = super.func_111205_h(slot);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", 0.0D, 0));
            map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Weapon modifier", material.damage - 3.0D, 0));
        }
        return map;
    }
}
