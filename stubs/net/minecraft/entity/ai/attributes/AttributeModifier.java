// Stand-in for the Minecraft class net.minecraft.entity.ai.attributes.AttributeModifier: holds only what the mod uses.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

/** Operation 0 adds to the base, 1 adds base-sum times amount, 2 multiplies the total by (1 + amount). */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final int operation;
    private boolean saved = true;

    /**
     * An empty name is accepted here; Minecraft rejects it.
     */
    public AttributeModifier(UUID id, String name, double amount, int operation) {
        if (operation < 0 || operation > 2) throw new IllegalArgumentException("Invalid operation " + operation);
        this.id = id; this.name = name; this.amount = amount; this.operation = operation;
    }

    public UUID func_111167_a() { return id; }
    public int func_111169_c() { return operation; }
    public double func_111164_d() { return amount; }
    public AttributeModifier func_111168_a(boolean saved) { this.saved = saved; return this; }

    @Override public String toString() { return name + "(" + amount + ", op " + operation + ")"; }
}
