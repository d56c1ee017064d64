// Stand-in for the Minecraft class net.minecraft.entity.IEntityLivingData: holds only what the mod uses.
package net.minecraft.entity;

public interface IEntityLivingData {
}
