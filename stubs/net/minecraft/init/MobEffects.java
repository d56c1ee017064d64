// Stand-in for the Minecraft class net.minecraft.init.MobEffects: holds only what the mod uses.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class MobEffects {
    public static final Potion field_76421_d = register("slowness", true);
    public static final Potion field_188423_x = register("glowing", false);

    private static Potion register(String name, boolean bad) {
        // Unlike vanilla potions, these effects get no liquid colour and no numeric id.
        Potion p = new Potion(bad).setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.POTIONS.register(p);
        return p;
    }
}
