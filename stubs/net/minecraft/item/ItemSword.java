// Stand-in for the Minecraft class net.minecraft.item.ItemSword: holds only what the mod uses.
package net.minecraft.item;

import com.google.common.collect.Multimap;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemSword extends Item {
    private final Item.ToolMaterial material;
    private final float attackDamage;

    public ItemSword(Item.ToolMaterial material) {
        this.material = material;
        this.attackDamage = 3.0F + material.damage;
        func_77625_d(1);
        func_77656_e(material.maxUses);
        func_77664_n();
    }

    public float func_150893_a(ItemStack stack, IBlockState state) {
        // Vanilla gives 15 for cobweb, but this stub has no such case and returns 1.5 only for
        // these three materials.
        Material m = state.func_185904_a();
        return m == Material.field_151585_k || m == Material.field_151582_l || m == Material.field_151584_j ? 1.5F : 1.0F;
    }
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
        if (state.func_185887_b(world, pos) != 0) stack.func_77972_a(2, entity);
        return true;
    }
    public int func_77619_b() { return material.enchantability; }
    public boolean func_82789_a(ItemStack stack, ItemStack ingredient) { return material.repairs(ingredient); }
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> map = super.func_111205_h(slot);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", attackDamage, 0));
            map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Weapon modifier", -2.4D, 0));
        }
        return map;
    }
}
