// Stand-in for the Minecraft class net.minecraft.init.SoundEvents: holds only what the mod uses.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent field_187631_bo = register("entity.spell.cast");
    public static final SoundEvent field_187679_dF = register("item.horn.blow");
    public static final SoundEvent field_187693_cj = register("block.consecrate");
    public static final SoundEvent field_187697_dL = register("entity.pig.ambient");
    public static final SoundEvent field_187700_dM = register("entity.pig.death");
    public static final SoundEvent field_187703_dN = register("entity.pig.hurt");
    public static final SoundEvent field_187716_o = register("item.armor.equip_diamond");
    public static final SoundEvent field_187725_r = register("item.armor.equip_iron");
    public static final SoundEvent field_187728_s = register("item.armor.equip_gold");
    public static final SoundEvent field_187730_dW = register("entity.player.attack.sweep");
    public static final SoundEvent field_187754_de = register("entity.lightning.thunder");
    public static final SoundEvent field_187767_eL = register("item.shield.block");
    public static final SoundEvent field_187769_eM = register("item.shield.break");
    public static final SoundEvent field_187835_fT = register("entity.boss.roar");
    public static final SoundEvent field_187861_gG = register("entity.wolf.growl");
    public static final SoundEvent field_193807_ew = register("entity.illager.cast_spell");
    public static final SoundEvent field_193808_ex = register("entity.illager.prepare");

    /**
     * Each sound is created and registered here, whereas vanilla looks the event up in the
     * existing sound registry and throws if it is missing.
     */
    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        SoundEvent s = new SoundEvent(id).setRegistryName(id);
        ForgeRegistries.SOUND_EVENTS.register(s);
        return s;
    }
}
