/*
 * Boots the server side and checks that registration finished. It looks at a common, non-client
 * proxy, the entity ids matching ModItems.MOBS, the listed blocks, every item, the sound count,
 * translations for all dacia names, the two commands, the network channel and the written config
 * file.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.command.ICommand;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.Test;

class BootTest {
    @Test
    void serverStartRegistersEverything() throws Exception {
        Host.boot(Side.SERVER);
        assertInstanceOf(CommonProxy.class, DaciaMod.proxy);
        assertFalse(DaciaMod.proxy instanceof ClientProxy);
        String[] ids = ModItems.MOBS;
        // Only ids 0 to 15 are checked. Each must give ids[id] as both the registry path under
        // dacia and the entity name.
        for (int id = 0; id < 16; id++) {
            // ModItems.MOBS lists the creatures in the order of their entity ids.
            assertEquals(new ResourceLocation("dacia", ids[id]), EntityRegistry.entryById(id).getRegistryName());
            assertEquals(ids[id], EntityRegistry.entryById(id).getName());
        }
        for (String block : new String[]{"cairn_altar", "memory_sanctuary", "memorial_stone", "oath_altar", "sanctuary_altar",
                "storm_altar", "dacian_bricks", "dacian_brick_stairs", "carved_timber", "timber_stairs", "carved_pillar",
                "wattle_wall", "thatch", "sun_lantern", "silk_hemp"})
            assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("dacia", block)), block);
        for (Item item : ModItems.ALL) assertEquals(item, ForgeRegistries.ITEMS.getValue(item.getRegistryName()));
        // Exactly 27 registered sound events must use the dacia namespace.
        assertEquals(27, ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(k -> k.func_110624_b().equals("dacia")).count());
        // Collects the translation key of every dacia item and block. Keys whose translation
        // differs from the key are then removed, so any key left has no translation, and the list
        // must be empty.
        List<String> unnamed = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection())
            if (item.getRegistryName().func_110624_b().equals("dacia")) unnamed.add(item.func_77667_c(new ItemStack(item)) + ".name");
        for (Block block : ForgeRegistries.BLOCKS.getValuesCollection())
            if (block.getRegistryName().func_110624_b().equals("dacia")) unnamed.add(block.func_149739_a() + ".name");
        unnamed.removeIf(key -> !I18n.func_74838_a(key).equals(key));
        assertEquals(List.of(), unnamed);
        ICommand locate = Host.server.func_71187_D().func_71555_a().get("locate");
        assertInstanceOf(DaciaLocateCommand.class, locate);
        assertInstanceOf(DaciaCommand.class, Host.server.func_71187_D().func_71555_a().get("dacia"));
        // Creating the dacia_quests channel a second time must throw IllegalStateException, which
        // shows the boot already made it.
        assertThrows(IllegalStateException.class, () -> NetworkRegistry.INSTANCE.newSimpleChannel("dacia_quests"));
        // The config file under the host directory must hold both defaults, and the whole file is
        // shown if either is missing.
        String cfg = new String(Files.readAllBytes(new File(Host.dir, "config/dacia.cfg").toPath()));
        assertTrue(cfg.contains("I:ancestorSpawnWeight=40"), cfg);
        assertTrue(cfg.contains("B:outposts=true"), cfg);
    }
}
