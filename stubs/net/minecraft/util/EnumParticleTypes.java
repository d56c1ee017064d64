// Stand-in for the Minecraft class net.minecraft.util.EnumParticleTypes: holds only what the mod uses.
package net.minecraft.util;

public enum EnumParticleTypes {
    CRIT, CRIT_MAGIC, END_ROD, FIREWORKS_SPARK, SPELL_INSTANT
}
