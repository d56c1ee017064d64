// Stand-in for the Minecraft class net.minecraft.potion.Potion: holds only what the mod uses.
package net.minecraft.potion;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private final boolean bad;

    public Potion(boolean bad) {
        this.bad = bad;
    }

    public boolean func_76398_f() {
        return bad;
    }
}
