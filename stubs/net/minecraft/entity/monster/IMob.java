// Stand-in for the Minecraft class net.minecraft.entity.monster.IMob: holds only what the mod uses.
package net.minecraft.entity.monster;

public interface IMob {
}
