/*
 * Builds every item of the dacia mod as a static constant and puts each one into a single creative
 * tab. Each constant passes through add, which sets a registry name and a dacia.<name> key,
 * assigns TAB and appends the item to ALL. The registry event then registers ALL in field order.
 * The tab fills its list through the parent class and then appends one egg per MOBS entry.
 * Declaration order matters: ALL and TAB sit above the item fields because add reads both while
 * the class initializes.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "dacia")
public final class ModItems {
    /**
     * Filled only as a side effect of add while the class initializes, in field order. It must
     * stay above the first item field, or add would append to a list that is still null.
     */
    public static final List<Item> ALL = new ArrayList<Item>();
    /**
     * Each id becomes dacia:<id> on its own egg, so these 16 entries add 16 eggs to the tab.
     */
    public static final String[] MOBS = {"restless_ancestor", "dacian_keeper", "ancient_archer", "dacian_smith", "dacian_soldier",
            "cairn_warden", "dacian_hunter", "dacian_healer", "dacian_farmer", "dacian_guardian",
            "sacred_wolf", "wild_boar", "oathbreaker", "oath_captain", "storm_wisp", "storm_guardian"};

    /**
     * Declared before the item fields because add hands TAB to every item. Placed lower down, it
     * would still be null when the first items are built.
     */
    public static final CreativeTabs TAB = new CreativeTabs("dacia") {
        // FALX is read only when this method runs, not when TAB is built, so referring to a field
        // declared further down works here.
        public ItemStack func_78016_d() { return new ItemStack(FALX); }

        @Override
        public void func_78018_a(NonNullList<ItemStack> items) {
            // The parent fills the list first, so the eggs always come after the tab's other
            // entries.
            super.func_78018_a(items);
            // One spawn egg per mod creature.
            for (String mob : MOBS) {
                // Each egg starts as a fresh stack of the vanilla item in Items.field_151063_bx
                // and then gets the dacia:<mob> id; for example, storm_wisp becomes
                // dacia:storm_wisp.
                ItemStack egg = new ItemStack(Items.field_151063_bx);
                ItemMonsterPlacer.func_185078_a(egg, new ResourceLocation("dacia", mob));
                items.add(egg);
            }
        }
    };

    public static final Item FALX = add("falx", new FalxItem());
    public static final Item SICA = add("sica", new RoleWeapon(4.0D, 2.2D, 250));
    /**
     * The anonymous subclass makes the shield's text come from translating the fixed key
     * item.dacia.draco_shield.name, whatever the stack holds.
     */
    public static final Item SHIELD = add("draco_shield", new ItemShield() {
        public String func_77653_i(ItemStack stack) { return I18n.func_74838_a("item.dacia.draco_shield.name"); }
    });
    public static final Item PICKAXE = add("dacian_pickaxe", new DacianPickaxe());
    public static final Item AXE = add("dacian_axe", new DacianAxe());
    public static final Item SHOVEL = add("dacian_shovel", new DacianShovel());
    public static final Item HOE = add("dacian_hoe", new DacianHoe());
    public static final Item HELMET = armor("dacian_helmet", EntityEquipmentSlot.HEAD);
    public static final Item CHEST = armor("dacian_chestplate", EntityEquipmentSlot.CHEST);
    public static final Item LEGS = armor("dacian_leggings", EntityEquipmentSlot.LEGS);
    public static final Item BOOTS = armor("dacian_boots", EntityEquipmentSlot.FEET);
    public static final Item JOURNAL = add("keepers_journal", new KeeperJournal());
    public static final Item DOCUMENTATION = add("dacian_documentation", new ItemDocumentation());
    /**
     * func_77625_d returns the item, so the call chains straight into add. The same call with 1
     * recurs on MEMORY_SEAL, STANDARD_CLOTH, BROKEN_STANDARD and OATH_SEAL.
     */
    public static final Item COURIER_SATCHEL = add("courier_satchel", new Item().func_77625_d(1));
    public static final Item SILK_HEMP = add("silk_hemp", new Item());
    public static final Item HEMP_SEEDS = add("silk_hemp_seeds", new HempSeeds());
    public static final Item TOOL_HANDLE = add("tool_handle", new Item());
    public static final Item FRAGMENT = add("ancestral_fragment", new Item());
    public static final Item MEMORY_SEAL = add("memory_seal", new Item().func_77625_d(1));
    /**
     * The four wolf_guard pieces call add directly instead of using a helper, each passing the
     * wolf_guard string and EquipmentBalance.WOLF.
     */
    public static final Item WOLF_GUARD_CHEST = add("wolf_guard_chestplate", new DacianArmor(EntityEquipmentSlot.CHEST, "wolf_guard", EquipmentBalance.WOLF));
    public static final Item WOLF_GUARD_HELMET = add("wolf_guard_helmet", new DacianArmor(EntityEquipmentSlot.HEAD, "wolf_guard", EquipmentBalance.WOLF));
    public static final Item WOLF_GUARD_LEGS = add("wolf_guard_leggings", new DacianArmor(EntityEquipmentSlot.LEGS, "wolf_guard", EquipmentBalance.WOLF));
    public static final Item WOLF_GUARD_BOOTS = add("wolf_guard_boots", new DacianArmor(EntityEquipmentSlot.FEET, "wolf_guard", EquipmentBalance.WOLF));
    public static final Item ANCESTRAL_BOW = add("ancestral_bow", new AncestralBow());
    public static final Item ANCESTRAL_SWORD = add("ancestral_sword", new AncestralSword());
    /**
     * An empty anonymous subclass of ItemAxe built with EquipmentBalance.ANCESTRAL, 8.0F and
     * -3.0F; DacianAxe below passes IRON, 8.0F and -3.1F instead.
     */
    public static final Item ANCESTRAL_AXE = add("ancestral_axe", new ItemAxe(EquipmentBalance.ANCESTRAL, 8.0F, -3.0F) {});
    public static final Item ANCESTRAL_HELMET = ancestralArmor("ancestral_helmet", EntityEquipmentSlot.HEAD);
    public static final Item ANCESTRAL_CHEST = ancestralArmor("ancestral_chestplate", EntityEquipmentSlot.CHEST);
    public static final Item ANCESTRAL_LEGS = ancestralArmor("ancestral_leggings", EntityEquipmentSlot.LEGS);
    public static final Item ANCESTRAL_BOOTS = ancestralArmor("ancestral_boots", EntityEquipmentSlot.FEET);
    /**
     * SPEAR and SKY_SPEAR get identical RoleWeapon arguments (5.0, 1.3, 250), but they are
     * separate instances under different names.
     */
    public static final Item SPEAR = add("dacian_spear", new RoleWeapon(5.0D, 1.3D, 250));
    public static final Item HUNTERS_BOW = add("hunters_bow", new HuntersBow());
    public static final Item IRONWOOD_SHIELD = add("ironwood_shield", new IronwoodShield());
    /**
     * The raw steak passes 3 and 0.3F, and the cooked steak below passes 8 and 0.8F; both pass
     * true as the third argument.
     */
    public static final Item RAW_BOAR_STEAK = add("raw_boar_steak", new ItemFood(3, 0.3F, true));
    public static final Item BOAR_STEAK = add("boar_steak", new ItemFood(8, 0.8F, true));
    public static final Item STANDARD_CLOTH = add("standard_cloth", new Item().func_77625_d(1));
    public static final Item BROKEN_STANDARD = add("broken_standard", new Item().func_77625_d(1));
    public static final Item OATH_SEAL = add("oath_seal", new Item().func_77625_d(1));
    public static final Item CONSECRATED_BINDING = add("consecrated_binding", new Item());
    public static final Item SANCTUARY_HELMET = sanctuaryArmor("sanctuary_helmet", EntityEquipmentSlot.HEAD);
    public static final Item SANCTUARY_CHEST = sanctuaryArmor("sanctuary_chestplate", EntityEquipmentSlot.CHEST);
    public static final Item SANCTUARY_LEGS = sanctuaryArmor("sanctuary_leggings", EntityEquipmentSlot.LEGS);
    public static final Item SANCTUARY_BOOTS = sanctuaryArmor("sanctuary_boots", EntityEquipmentSlot.FEET);
    public static final Item STORM_CORE = add("storm_core", new Item());
    public static final Item STORM_FALX = add("storm_falx", new StormFalx());
    public static final Item SKY_SPEAR = add("sky_spear", new RoleWeapon(5.0D, 1.3D, 250));
    public static final Item STORMGUARD_SHIELD = add("stormguard_shield", new StormguardShield());
    public static final Item VILLAGE_STANDARD = add("village_standard", new Item());
    public static final Item WAYFARERS_HORN = add("wayfarers_horn", new WayfarersHorn());
    /**
     * One TrialCharter item per TrialSites.Kind value named here: MEMORIAL, WATCHPOST, CAIRN,
     * HILLFORT and SKY.
     */
    public static final Item TRIAL_MEMORIAL = add("trial_memorial", new TrialCharter(TrialSites.Kind.MEMORIAL));
    public static final Item TRIAL_WATCHPOST = add("trial_watchpost", new TrialCharter(TrialSites.Kind.WATCHPOST));
    public static final Item TRIAL_CAIRN = add("trial_cairn", new TrialCharter(TrialSites.Kind.CAIRN));
    public static final Item TRIAL_HILLFORT = add("trial_hillfort", new TrialCharter(TrialSites.Kind.HILLFORT));
    public static final Item TRIAL_SKY = add("trial_sky", new TrialCharter(TrialSites.Kind.SKY));

    /**
     * Works like the wolf guard lines, but for the sanctuary set, with the sanctuary string and
     * EquipmentBalance.SANCTUARY.
     */
    private static Item sanctuaryArmor(String name, EntityEquipmentSlot slot) {
        return add(name, new DacianArmor(slot, "sanctuary", EquipmentBalance.SANCTUARY));
    }

    /**
     * Used for the four ancestral pieces, with the ancestral string and
     * EquipmentBalance.ANCESTRAL_ARMOR.
     */
    private static Item ancestralArmor(String name, EntityEquipmentSlot slot) {
        return add(name, new DacianArmor(slot, "ancestral", EquipmentBalance.ANCESTRAL_ARMOR));
    }

    /**
     * The basic set uses the DacianArmor constructor that takes only the slot.
     */
    private static Item armor(String name, EntityEquipmentSlot slot) {
        return add(name, new DacianArmor(slot));
    }

    /**
     * For example, add("falx", item) gives the registry name dacia:falx and the key dacia.falx,
     * sets TAB and appends the item to ALL. It returns the same instance, so each field holds
     * exactly the object that gets registered. Nothing here checks for a repeated name.
     */
    private static Item add(String name, Item item) {
        item.setRegistryName("dacia", name);
        item.func_77655_b("dacia." + name);
        item.func_77637_a(TAB);
        ALL.add(item);
        return item;
    }

    @SubscribeEvent
    public static void register(RegistryEvent.Register<Item> event) {
        // Reading ALL loads ModItems if it isn't loaded yet, which runs every add above first, so
        // the loop sees every item in field order.
        for (Item item : ALL) {
            event.getRegistry().register(item);
        }
    }

    /** Iron tools that glint like enchanted ones once consecrated. */
    private static final class DacianPickaxe extends ItemPickaxe {
        /**
         * The pickaxe, shovel and hoe pass only IRON; the axe also passes 8.0F and -3.1F.
         */
        private DacianPickaxe() { super(Item.ToolMaterial.IRON); }
        /**
         * Consecration.is is checked first, and the parent's answer is consulted only when it
         * returns false. The axe, shovel and hoe below repeat this override unchanged.
         */
        @Override public boolean func_77636_d(ItemStack stack) { return Consecration.is(stack) || super.func_77636_d(stack); }
    }

    private static final class DacianAxe extends ItemAxe {
        private DacianAxe() { super(Item.ToolMaterial.IRON, 8.0F, -3.1F); }
        @Override public boolean func_77636_d(ItemStack stack) { return Consecration.is(stack) || super.func_77636_d(stack); }
    }

    private static final class DacianShovel extends ItemSpade {
        private DacianShovel() { super(Item.ToolMaterial.IRON); }
        @Override public boolean func_77636_d(ItemStack stack) { return Consecration.is(stack) || super.func_77636_d(stack); }
    }

    private static final class DacianHoe extends ItemHoe {
        private DacianHoe() { super(Item.ToolMaterial.IRON); }
        @Override public boolean func_77636_d(ItemStack stack) { return Consecration.is(stack) || super.func_77636_d(stack); }
    }
}
