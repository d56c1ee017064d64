/*
 * No-op defaults for every proxy call; ClientProxy overrides all three.
 */
package ro.meltevel.echoes;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class CommonProxy {
    public void showJournal(NBTTagCompound state) {}

    public void showDocumentation(ItemStack book) {}

    public void preInit() {}
}
