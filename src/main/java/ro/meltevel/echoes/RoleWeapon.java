/*
 * A stackable-to-one weapon item whose damage, speed and durability are set per instance by the
 * constructor. Attribute modifiers apply only in the main hand. Each hit costs one point of
 * durability. Breaking a block that is not instant costs two. Enchanting uses the iron
 * enchantability and accepts weapon, breakable and all-type enchantments. Repair succeeds only
 * with one specific vanilla item.
 */
package ro.meltevel.echoes;

import com.google.common.collect.Multimap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class RoleWeapon extends Item {
    private final double damage;
    private final double speed;

    /**
     * damage and speed are stored as intended totals. func_111205_h turns them into modifiers.
     */
    public RoleWeapon(double damage, double speed, int durability) {
        this.damage = damage;
        this.speed = speed;
        func_77625_d(1);
        func_77656_e(durability);
        func_77664_n();
    }

    public double damage() {
        return damage;
    }

    public double speed() {
        return speed;
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> result = super.func_111205_h(slot);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            // The modifier amounts are damage minus 1 and speed minus 4, with operation 0. For
            // example, damage 7 and speed 1.6 give modifiers of 6 and -2.4. Other slots get only
            // the inherited map.
            result.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                    new AttributeModifier(field_111210_e, "Weapon modifier", damage - 1, 0));
            result.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(field_185050_h, "Weapon modifier", speed - 4, 0));
        }
        return result;
    }

    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }

    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
        // A block state whose func_185887_b is 0 costs no durability. Any other value costs 2.
        if (state.func_185887_b(world, pos) != 0) stack.func_77972_a(2, entity);
        return true;
    }

    public int func_77619_b() {
        return ToolMaterial.IRON.func_77995_e();
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Only the enchantment's type is tested. Any enchantment of type WEAPON, BREAKABLE or ALL
        // is accepted, and other types such as digger or bow are refused.
        return enchantment.field_77351_y == EnumEnchantmentType.WEAPON || enchantment.field_77351_y == EnumEnchantmentType.BREAKABLE
                || enchantment.field_77351_y == EnumEnchantmentType.ALL;
    }

    public boolean func_82789_a(ItemStack stack, ItemStack ingredient) {
        return ingredient.func_77973_b() == Items.field_151042_j;
    }
}
