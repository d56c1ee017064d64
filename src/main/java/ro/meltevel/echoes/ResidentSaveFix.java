/*
 * Retargets saved villager tags whose profession name or ForgeData role marks a keeper or smith,
 * by rewriting their id. Other tags are returned unchanged.
 */
package ro.meltevel.echoes;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.datafix.IFixableData;

/** Migrates resident villagers saved by earlier worlds before Minecraft loads their entity class. */
public final class ResidentSaveFix implements IFixableData {
    @Override
    public int func_188216_a() {
        return 1;
    }

    @Override
    public NBTTagCompound func_188217_a(NBTTagCompound tag) {
        // Both id spellings count as a villager, and any other entity passes through untouched.
        if (!"minecraft:villager".equals(tag.func_74779_i("id")) && !"Villager".equals(tag.func_74779_i("id"))) return tag;
        String profession = tag.func_74779_i("ProfessionName");
        String role = tag.func_74775_l("ForgeData").func_74779_i("DaciaRole");
        // The keeper check runs first, so a tag that matches both keeper and smith becomes a
        // keeper.
        if ("dacia:keeper".equals(profession) || "keeper".equals(role)) {
            tag.func_74778_a("id", "dacia:dacian_keeper");
        } else if ("dacia:smith".equals(profession) || "smith".equals(role)) {
            tag.func_74778_a("id", "dacia:dacian_smith");
        }
        return tag;
    }
}
