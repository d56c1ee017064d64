/*
 * Tests that campaign, cairn and defence records and custom entities survive a save followed by a
 * fresh load of the same world folder. It also tests that villagers from an older save and their
 * profession names map onto current types. restarted() builds that state once: it records data,
 * spawns entities, saves, edits the saved files and loads a second WorldServer. Every test that
 * needs the loaded world calls it, and later calls return the cached world. The static fields keep
 * the ids and positions recorded before the save so the tests can look them up after the load.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.GameData;
import org.junit.jupiter.api.Test;

class SavesTest {
    /**
     * Fixed UUIDs let the encounter id and the injected villagers be matched after loading. RUN is
     * shared by the cairn encounter, the defence event and the warden's binding.
     */
    static final UUID RUN = new UUID(7, 7), OLD_KEEPER = new UUID(1, 1), OLD_SMITH = new UUID(2, 2);
    static BlockPos altar, origin;
    static UUID keeper, warden, player;
    static WorldServer first, second;
    static CampaignData before;

    /** First start: records data and spawns entities, saves as `stop` does, adds an older world's entries,
     * then opens the same folder again as the launcher's start does. */
    static synchronized WorldServer restarted() throws Exception {
        // Synchronized and cached in second, so the save and reload run once no matter how many
        // tests call this method or in what order.
        if (second != null) return second;
        first = Host.world();
        player = Host.player.func_110124_au();
        altar = Host.ground(8, 4);
        origin = new BlockPos(16, 0, 16);
        // before keeps the instance from before the save, so a test can assert that the loaded one
        // is a different object.
        CampaignData campaign = before = CampaignData.get(first);
        campaign.player(player).stage = 5;
        campaign.site("memorial", Host.ground(28, 44));
        CairnData.Encounter e = CairnData.get(first).at(altar);
        e.active = true;
        e.id = RUN;
        e.enroll(player);
        e.contributors.add(player);
        DefenceData.Event d = DefenceData.get(first).at(origin);
        d.active = true;
        d.id = RUN;
        d.wave = 2;
        d.enroll(player);
        DacianKeeper k = new DacianKeeper(first);
        k.spawnedFromEgg = true;
        k.func_70012_b(3.5, 64, 3.5, 0F, 0F);
        k.getEntityData().func_74778_a("DaciaRole", "keeper");
        assertTrue(first.func_72838_d(k));
        CairnWarden w = new CairnWarden(first);
        w.bind(altar, RUN);
        w.func_70012_b(8.5, 64, 7.5, 0F, 0F);
        assertTrue(first.func_72838_d(w));
        keeper = k.func_110124_au();
        // The encounter's boss is set to the warden's UUID so the loaded encounter and the loaded
        // entity can be matched.
        warden = e.boss = w.func_110124_au();
        CairnData.get(first).func_76185_a();
        DefenceData.get(first).func_76185_a();
        Host.server.save();

        File dir = new File(Host.dir, "world");
        // Reads the saved world.dat, appends two villager entries in older shapes and writes the
        // file back before the second world reads it.
        NBTTagCompound root = CompressedStreamTools.readFile(new File(dir, "world.dat"));
        NBTTagList entities = root.func_150295_c("Entities", 10);
        // One entry uses the namespaced villager id, the dacia:keeper profession and an empty
        // role. The other uses the bare id Villager, the vanilla farmer profession and the role
        // smith.
        entities.func_74742_a(villager("minecraft:villager", OLD_KEEPER, "dacia:keeper", ""));
        entities.func_74742_a(villager("Villager", OLD_SMITH, "minecraft:farmer", "smith"));
        root.func_74782_a("Entities", entities);
        CompressedStreamTools.writeFile(root, new File(dir, "world.dat"));
        // Appends both dacia profession names to registries.txt, so the snapshot loaded next
        // contains them.
        Files.write(new File(dir, "registries.txt").toPath(), Arrays.asList(
                "minecraft:villagerprofessions dacia:keeper", "minecraft:villagerprofessions dacia:smith"), StandardOpenOption.APPEND);

        // The order matters: first the registry snapshot from the folder, then a new WorldServer
        // with seed 42 from the saved info, installed as world 0, and only then loadSaved() reads
        // the saved contents.
        GameData.loadSnapshot(dir);
        second = new WorldServer(Host.server, WorldServer.loadInfo(dir, 42L), dir, 0, null);
        Host.server.worlds.set(0, second);
        second.loadSaved();
        return second;
    }

    /**
     * Builds a minimal saved-villager compound: id, UUID, profession name, the DaciaRole string
     * under ForgeData, and a position of (12.5, 64, 12.5) that both injected villagers share.
     */
    static NBTTagCompound villager(String id, UUID uuid, String profession, String role) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("id", id);
        tag.func_186854_a("UUID", uuid);
        tag.func_74778_a("ProfessionName", profession);
        NBTTagCompound forge = new NBTTagCompound();
        forge.func_74778_a("DaciaRole", role);
        tag.func_74782_a("ForgeData", forge);
        tag.setDouble("PosX", 12.5);
        tag.setDouble("PosY", 64);
        tag.setDouble("PosZ", 12.5);
        return tag;
    }

    /**
     * Linear search of the reloaded world's entities by UUID. It returns null when no entity has
     * the id.
     */
    static Entity loaded(UUID id) {
        for (Entity e : second.field_72996_f) if (e.func_110124_au().equals(id)) return e;
        return null;
    }

    @Test
    void dataAndEntitiesSurviveANewStart() throws Exception {
        WorldServer world = restarted();
        CampaignData campaign = CampaignData.get(world);
        // Proves the campaign data was read again for the new world and not reused from the first
        // one.
        assertNotSame(before, campaign);
        assertEquals(5, campaign.player(player).stage);
        assertTrue(campaign.isSite("memorial", Host.ground(28, 44)));
        // Reads the stored maps directly, keyed by func_177986_g() of the altar and of the origin,
        // instead of going through at().
        CairnData.Encounter e = CairnData.get(world).encounters.get(altar.func_177986_g());
        assertTrue(e.active);
        assertEquals(RUN, e.id);
        assertEquals(warden, e.boss);
        assertTrue(e.players.contains(player) && e.contributors.contains(player));
        DefenceData.Event d = DefenceData.get(world).events.get(origin.func_177986_g());
        assertTrue(d.active);
        assertEquals(2, d.wave);
        assertTrue(d.participants.contains(player));

        DacianKeeper k = (DacianKeeper) loaded(keeper);
        // restoredFromSave must be set on the keeper read back from disk, and its DaciaRole tag
        // must survive.
        assertTrue(k.restoredFromSave);
        assertEquals("keeper", k.getEntityData().func_74779_i("DaciaRole"));
        CairnWarden w = (CairnWarden) loaded(warden);
        assertEquals(altar, w.altar);
        assertEquals(RUN, w.encounter);
    }

    @Test
    void newerCampaignSaveIsRefused() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("Version", 5);
        // A Version of 5 in the saved compound must make reading throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new CampaignData("dacia_campaign").func_76184_a(tag));
    }

    @Test
    void oldVillagersLoadAsResidents() throws Exception {
        restarted();
        // The entry with the dacia:keeper profession must load as a DacianKeeper, and the one with
        // the smith role as a DacianSmith.
        assertTrue(loaded(OLD_KEEPER) instanceof DacianKeeper);
        assertTrue(loaded(OLD_SMITH) instanceof DacianSmith);
    }

    @Test
    void missingProfessionsRemapToFarmer() throws Exception {
        restarted();
        // After the reload, both appended dacia profession names must resolve to the same registry
        // value as minecraft:farmer.
        Object farmer = ForgeRegistries.VILLAGER_PROFESSIONS.getValue(new ResourceLocation("minecraft:farmer"));
        assertEquals(farmer, ForgeRegistries.VILLAGER_PROFESSIONS.getValue(new ResourceLocation("dacia:keeper")));
        assertEquals(farmer, ForgeRegistries.VILLAGER_PROFESSIONS.getValue(new ResourceLocation("dacia:smith")));
    }
}
