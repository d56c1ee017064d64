// Stand-in for the Minecraft class net.minecraft.item.ItemFood: holds only what the mod uses.
package net.minecraft.item;

public class ItemFood extends Item {
    private final int healAmount;
    private final boolean wolfMeat;

    /**
     * Saturation is ignored here, unlike Minecraft.
     */
    public ItemFood(int healAmount, float saturation, boolean wolfMeat) {
        this.healAmount = healAmount;
        this.wolfMeat = wolfMeat;
    }

    public int func_150905_g(ItemStack stack) { return healAmount; }
    public boolean func_77845_h() { return wolfMeat; }
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.EAT; }
    public int func_77626_a(ItemStack stack) { return 32; }
}
