/*
 * Forge entry point that wires the mod's content in at each loading stage. Pre-initialisation sets
 * up the entity data fixer, config, terrain hooks and network. It then registers sixteen entities
 * with ids 0 to 15, the world generators, and finally the side-specific proxy. Initialisation adds
 * a dispenser behaviour, fire behaviour for the wooden blocks and a smelting recipe.
 * Post-initialisation registers hostile spawning. Server start adds the mod's commands, wrapping
 * whatever locate command is already registered.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.datafix.FixTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod(modid = DaciaMod.ID, name = "Dacian Legends", version = "0.9.0", acceptedMinecraftVersions = "[1.12.2]")
public class DaciaMod {
    /**
     * Namespace for every entity registration. The debug screen also matches it against loaded
     * entities' keys.
     */
    public static final String ID = "dacia";

    /**
     * Forge fills this with the client or the server proxy depending on the running side.
     */
    @SidedProxy(clientSide = "ro.meltevel.echoes.ClientProxy", serverSide = "ro.meltevel.echoes.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void serverStart(FMLServerStartingEvent event) {
        event.registerServerCommand(new DaciaCommand());
        // Looks up the locate command already in the server's command map and passes it to the
        // wrapper, which registers under the same name.
        event.registerServerCommand(new DaciaLocateCommand(event.getServer().func_71187_D().func_71555_a().get("locate")));
    }


    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        ResidentEggs.registerDispenser();
        // Fire encouragement and flammability per block, where higher values catch and spread fire
        // more readily. Thatch at 60 and 80 burns fastest, and the pillar at 5 and 5 slowest.
        Blocks.field_150480_ab.func_180686_a(ModBlocks.THATCH, 60, 80);
        Blocks.field_150480_ab.func_180686_a(ModBlocks.WATTLE_WALL, 20, 30);
        Blocks.field_150480_ab.func_180686_a(ModBlocks.CARVED_TIMBER, 5, 20);
        Blocks.field_150480_ab.func_180686_a(ModBlocks.CARVED_PILLAR, 5, 5);
        Blocks.field_150480_ab.func_180686_a(ModBlocks.TIMBER_STAIRS, 5, 20);
        // One raw steak smelts into one cooked steak and gives 0.35 experience.
        GameRegistry.addSmelting(ModItems.RAW_BOAR_STEAK,
            new ItemStack(ModItems.BOAR_STEAK), 0.35F);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        // Runs only once every mod has finished its initialisation stage.
        HostileSpawning.register();
    }

    /**
     * Shared registration for the four residents added later. It uses a tracking range of 64,
     * updates every 3 ticks, velocity updates on and a spawn egg.
     */
    private void registerResident(String name, Class<?> type, int id,
            int eggPrimary, int eggSecondary) {
        // asSubclass fails with ClassCastException if the class given is not an Entity.
        EntityRegistry.registerModEntity(new ResourceLocation(ID, name), type.asSubclass(Entity.class),
            name, id, this, 64, 3, true, eggPrimary, eggSecondary);
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Declares version 1 of this mod's saved data. ResidentSaveFix is applied to entity data
        // saved under an older version.
        FMLCommonHandler.instance().getDataFixer().init(ID, 1)
            .registerFix(FixTypes.ENTITY, new ResidentSaveFix());
        // Config loads before any entity or generator registration.
        DaciaConfig.load(event.getSuggestedConfigurationFile());
        MinecraftForge.TERRAIN_GEN_BUS.register(StructurePlanTerrain.class);
        CampaignNetwork.init();
        // Each registration takes a mod-unique numeric id, a tracking range in blocks, an update
        // interval in ticks, velocity updates and two egg colours.
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "restless_ancestor"), RestlessAncestor.class,
                "restless_ancestor", 0, this, 64, 3, true,
                0x354C45, 0xC2AA65);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "dacian_keeper"), DacianKeeper.class,
                "dacian_keeper", 1, this, 64, 3, true,
                0xDED0AD, 0x3F5742);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "ancient_archer"), AncientArcher.class,
                "ancient_archer", 2, this, 64, 3, true,
                0xC6B98A, 0x465343);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "dacian_smith"), DacianSmith.class,
                "dacian_smith", 3, this, 64, 3, true,
                0x794E32, 0xB9A88A);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "dacian_soldier"), DacianSoldier.class,
                "dacian_soldier", 4, this, 64, 3, true,
                0x777F81, 0x4D5942);
        // Wider tracking range of 80 and a 2-tick update interval. storm_guardian below uses 96
        // and 2.
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "cairn_warden"), CairnWarden.class,
                "cairn_warden", 5, this, 80, 2, true,
                0x354C45, 0x56BDB5);
        // Parallel arrays indexed together, where entry i gets id 6 + i. That fills ids 6 to 9
        // between cairn_warden at 5 and sacred_wolf at 10.
        String[] added = { "dacian_hunter", "dacian_healer",
            "dacian_farmer", "dacian_guardian" };
        Class<?>[] addedClasses = { DacianHunter.class, DacianHealer.class,
            DacianFarmer.class, DacianGuardian.class };
        int[][] addedColours = { { 0x5D6B3A, 0xB08A58 },
            { 0xC9C2A8, 0x7E9B6E }, { 0xA9843F, 0x6E8A44 },
            { 0x6C7378, 0x8F2D2D } };
        for (int i = 0; i < added.length; i++) registerResident(added[i],
            addedClasses[i], 6 + i, addedColours[i][0], addedColours[i][1]);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "sacred_wolf"),
            SacredWolf.class, "sacred_wolf", 10, this, 64, 3, true,
            0xD8D4C8, 0x56BDB5);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "wild_boar"),
            WildBoar.class, "wild_boar", 11, this, 64, 3, true,
            0x4A3B2E, 0xC9B58A);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "oathbreaker"), Oathbreaker.class,
            "oathbreaker", 12, this, 64, 3, true,
            0x4D555C, 0x9B2F2A);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "oath_captain"), OathCaptain.class,
            "oath_captain", 13, this, 80, 2, true,
            0x2F3B40, 0xC9553C);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "storm_wisp"), StormWisp.class,
            "storm_wisp", 14, this, 64, 3, true,
            0xA8D8F0, 0xF4FAFF);
        EntityRegistry.registerModEntity(new ResourceLocation(ID, "storm_guardian"), StormGuardian.class,
            "storm_guardian", 15, this, 96, 2, true,
            0x3B5A7A, 0xB8E4FF);
        // The second argument is the generation weight, which orders these generators against one
        // another.
        GameRegistry.registerWorldGenerator(new DacianOutposts(), 10);
        GameRegistry.registerWorldGenerator(new CourierWatchposts(), 11);
        GameRegistry.registerWorldGenerator(new BurialCairns(), 12);
        GameRegistry.registerWorldGenerator(new Hillforts(), 14);
        GameRegistry.registerWorldGenerator(new SkySanctuaries(), 15);
        GameRegistry.registerWorldGenerator(new WildHemp(), 16);
        // Side-specific setup runs after every entity and generator above is registered.
        proxy.preInit();
    }
}
