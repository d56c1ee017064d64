// Stand-in for the Minecraft class net.minecraft.inventory.EntityEquipmentSlot: holds only what the mod uses.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND(Type.HAND, 0, "mainhand"), OFFHAND(Type.HAND, 1, "offhand"), FEET(Type.ARMOR, 0, "feet"),
    LEGS(Type.ARMOR, 1, "legs"), CHEST(Type.ARMOR, 2, "chest"), HEAD(Type.ARMOR, 3, "head");

    public enum Type { HAND, ARMOR }

    private final Type type;
    private final int index;
    private final String name;

    EntityEquipmentSlot(Type type, int index, String name) { this.type = type; this.index = index; this.name = name; }

    public Type func_188453_a() { return type; }
    public int func_188454_b() { return index; }
    public String func_188450_d() { return name; }
}
