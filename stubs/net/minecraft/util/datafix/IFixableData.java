// Stand-in for the Minecraft class net.minecraft.util.datafix.IFixableData: holds only what the mod uses.
package net.minecraft.util.datafix;

import net.minecraft.nbt.NBTTagCompound;

public interface IFixableData {
    int func_188216_a();

    NBTTagCompound func_188217_a(NBTTagCompound tag);
}
