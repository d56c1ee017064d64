// Stand-in for the Minecraft class net.minecraft.tileentity.MobSpawnerBaseLogic: holds only what the mod uses.
package net.minecraft.tileentity;

public abstract class MobSpawnerBaseLogic {
}
