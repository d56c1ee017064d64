// Stand-in for the Minecraft class net.minecraft.item.ItemTool: holds only what the mod uses.
package net.minecraft.item;

import java.util.Arrays;
import java.util.List;

import com.google.common.collect.Multimap;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemTool extends Item {
    protected final Item.ToolMaterial material;
    protected float attackDamage, attackSpeed;
    private final List<Material> effective;

    protected ItemTool(Item.ToolMaterial material, float attackDamage, float attackSpeed, Material... effective) {
        this.material = material;
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.effective = Arrays.asList(effective);
        func_77625_d(1);
        func_77656_e(material.maxUses);
        func_77664_n();
    }

    // Mining is faster by the material's efficiency on the materials this tool is made for.
    public float func_150893_a(ItemStack stack, IBlockState state) {
        // Vanilla matches a set of blocks and Forge tool classes, while this stub matches only
        // block materials. A block of a listed material that vanilla leaves out still mines faster
        // here.
        return effective.contains(state.func_185904_a()) ? material.efficiency : 1.0F;
    }
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(2, attacker);
        return true;
    }
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
        if (!world.field_72995_K && state.func_185887_b(world, pos) != 0) stack.func_77972_a(1, entity);
        return true;
    }
    public int func_77619_b() { return material.enchantability; }
    public boolean func_82789_a(ItemStack stack, ItemStack ingredient) { return material.repairs(ingredient); }
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> map = super.func_111205_h(slot);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Tool modifier", attackDamage, 0));
            map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Tool modifier", attackSpeed, 0));
        }
        return map;
    }
}
