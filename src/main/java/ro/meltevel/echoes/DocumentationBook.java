/*
 * Builds the in-game Dacian Codex from hard-coded guide text and writes it into a book item stack.
 * sections() turns the ITEMS table and four inline lists into five titled sections of TopicPage
 * objects; equipment headings come from the registered item's display name, or from the registry
 * path when no item matches. populate() flattens those sections, after a cover page and a contents
 * page, into one page per topic. It stores each page as a serialized text component in the stack's
 * NBT, with a title and an author. The class keeps no state between calls, so every call rebuilds
 * all the content from scratch.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/**
 * Holds only static data and static methods; the private constructor keeps it from being
 * instantiated.
 */
public final class DocumentationBook {
    /**
     * Each row has exactly three strings, read by index in sections(): [0] is the registry path
     * used to look up the item, [1] is the description and [2] says how to obtain it. Row order
     * sets the page order of the Equipment section and of the matching pages in the book. A row
     * whose path matches no registered item still gets a page, headed by the humanized path.
     */
    private static final String[][] ITEMS = {
        {"falx", Tr.s("A heavy curved blade: 7 damage, 1.2 speed. A fully charged hit knocks a raised shield out of use for two seconds, and it sweeps."), Tr.s("Iron, silk hemp and tool handles; see the recipe book.")},
        {"sica", Tr.s("A short curved blade: 4 damage, 2.2 speed, short reach and no sweep. Fast, but you must stay close."), Tr.s("Iron, silk hemp and tool handles; see the recipe book.")},
        {"draco_shield", Tr.s("A Dacian shield with the Draco emblem. Blocks attacks and triggers the Wolf Guard set bonus."), Tr.s("Six planks, one iron ingot and two silk hemp.")},
        {"dacian_pickaxe", Tr.s("Iron-tier pickaxe for mining stone and ore."), Tr.s("Iron and silk hemp with a tool handle.")},
        {"dacian_axe", Tr.s("Iron-tier axe for wood and combat."), Tr.s("Iron and silk hemp with a tool handle.")},
        {"dacian_shovel", Tr.s("Iron-tier shovel for earth, sand and gravel."), Tr.s("Iron and silk hemp with a tool handle.")},
        {"dacian_hoe", Tr.s("Iron-tier hoe for preparing farmland."), Tr.s("Iron and silk hemp with a tool handle.")},
        {"dacian_helmet", Tr.s("Dacian armour: 3 protection. Part of a four-piece set."), Tr.s("Iron and silk hemp.")},
        {"dacian_chestplate", Tr.s("Dacian armour: 7 protection. Part of a four-piece set."), Tr.s("Iron and silk hemp.")},
        {"dacian_leggings", Tr.s("Dacian armour: 6 protection. Part of a four-piece set."), Tr.s("Iron and silk hemp.")},
        {"dacian_boots", Tr.s("Dacian armour: 3 protection. Part of a four-piece set."), Tr.s("Iron and silk hemp.")},
        {"keepers_journal", Tr.s("Opens your personal quest journal. Quest progress and rewards are saved to your character."), Tr.s("A Keeper can give you one; craft with a book and ancestral fragment.")},
        {"dacian_documentation", Tr.s("The Dacian Codex. Right-click to browse Dacia items, creatures, quests and structures."), Tr.s("Craft with one book and one silk hemp; new players also receive a copy when they first join a world.")},
        {"courier_satchel", Tr.s("A recovered courier's leather satchel containing the missing dispatches. Carry it back to a Keeper."), Tr.s("Not craftable. One is hidden in each generated Courier Watchpost.")},
        {"cairn_altar", Tr.s("A dedicated stone altar at each burial cairn. Use it after recovering the funerary seal."), Tr.s("Uncraftable world block; generated as part of a burial cairn.")},
        {"memory_sanctuary", Tr.s("A carved stone shrine used to record a personal cairn seal and restore the sanctuary after the Warden falls."), Tr.s("Uncraftable block found in burial cairns.")},
        {"memorial_stone", Tr.s("The Dacian Memorial Stone records offerings and the names of the village ancestors."), Tr.s("Uncraftable world block placed in Dacian village courtyards.")},
        {"silk_hemp", Tr.s("Pale plant fibre from silk hemp. It replaces leather in every Dacian recipe."), Tr.s("Harvest mature silk hemp from the fields of Dacian villages, or farm it yourself on farmland.")},
        {"silk_hemp_seeds", Tr.s("Seeds of silk hemp. Plant them on farmland, like wheat; trampling the farmland breaks the plant. A mature plant gives fibre and more seeds."), Tr.s("Found in village and courier chests, in the hemp fields of Dacian villages and from a Farmer (4 seeds for 8 wheat).")},
        {"tool_handle", Tr.s("A strong hemp-bound handle that replaces sticks in Dacian and Ancestral tools and weapons."), Tr.s("Five silk hemp around a stick.")},
        {"ancestral_fragment", Tr.s("Quest reward used to craft ancestral equipment. Ancestors do not drop fragments."), Tr.s("Earned from the Keeper quests and the first Cairn Warden victory.")},
        {"memory_seal", Tr.s("A keepsake from the Cairn Warden. Records that you restored the sanctuary."), Tr.s("Earned for the first Warden victory; display item, not a crafting ingredient.")},
        {"wolf_guard_helmet", Tr.s("Wolf Guard armour: 2 protection."), Tr.s("Commission from a Smith after earning Memory: 5 iron, 2 leather, 2 wool.")},
        {"wolf_guard_chestplate", Tr.s("Wolf Guard armour: 9 protection. Chainmail and fur."), Tr.s("Commission from a Smith after earning Memory: 8 iron, 4 leather, 2 wool.")},
        {"wolf_guard_leggings", Tr.s("Wolf Guard armour: 5 protection."), Tr.s("Commission from a Smith after earning Memory: 7 iron, 4 leather, 2 wool.")},
        {"wolf_guard_boots", Tr.s("Wolf Guard armour: 2 protection."), Tr.s("Commission from a Smith after earning Memory: 4 iron, 2 leather, 2 wool.")},
        {"ancestral_bow", Tr.s("Relic bow made from ancestral fragments: diamond-level 1,561 durability and +1 arrow damage. Uses ordinary arrows."), Tr.s("Craft with ancestral fragments, string and silk hemp.")},
        {"ancestral_sword", Tr.s("Relic blade at diamond level: 7 damage, 1.6 speed, 1,561 durability."), Tr.s("Craft with ancestral fragments over a tool handle.")},
        {"ancestral_axe", Tr.s("Relic axe at diamond level: 9 damage, 1.0 speed, 1,561 durability, efficiency 8."), Tr.s("Craft with ancestral fragments, a tool handle and silk hemp.")},
        {"ancestral_helmet", Tr.s("Ancestral armour forged from memory: diamond-level protection (3/6/8/3, toughness 2)."), Tr.s("Craft with ancestral fragments and silk hemp.")},
        {"ancestral_chestplate", Tr.s("Ancestral armour forged from memory: diamond-level protection (3/6/8/3, toughness 2)."), Tr.s("Craft with ancestral fragments and silk hemp.")},
        {"ancestral_leggings", Tr.s("Ancestral armour forged from memory: diamond-level protection (3/6/8/3, toughness 2)."), Tr.s("Craft with ancestral fragments and silk hemp.")},
        {"ancestral_boots", Tr.s("Ancestral armour forged from memory: diamond-level protection (3/6/8/3, toughness 2)."), Tr.s("Craft with ancestral fragments and silk hemp.")},
        {"dacian_spear", Tr.s("Spear: 5 damage, 1.3 speed, no sweep. A fully charged thrust knocks the target back further, so it is good for holding a charging animal or spirit away."), Tr.s("Iron, silk hemp and tool handles; see the recipe book.")},
        {"hunters_bow", Tr.s("A Hunter's bow with ordinary arrow damage. It reaches full draw 20%% sooner."), Tr.s("Tool handle, string and silk hemp; see the recipe book.")},
        {"ironwood_shield", Tr.s("A sturdy shield with 480 durability. You move 10%% slower while it is raised."), Tr.s("Commission from a Smith after earning Memory: 4 iron, 4 logs and 2 leather.")},
        {"raw_boar_steak", Tr.s("Raw meat from a Wild Boar. Restores 3 hunger; cook it in a furnace. Sacred Wolves accept it for bonding and healing."), Tr.s("Dropped by Wild Boars.")},
        {"boar_steak", Tr.s("Cooked boar meat. Restores 8 hunger with high saturation."), Tr.s("Smelt Raw Boar Steak in a furnace (a burning boar drops it cooked).")},
        {"standard_cloth", Tr.s("A torn red cloth from the lost standard, kept in the north-east tower of a ruined hillfort. Return it to a Keeper."), Tr.s("Not craftable. Each player claims their own from the hillfort tower chest while The Lost Standard is active.")},
        {"broken_standard", Tr.s("The mended remains of the hillfort's standard, a keepsake of the unsealed oath. A display item."), Tr.s("Reward for returning the standard cloth to a Keeper.")},
        {"oath_seal", Tr.s("Proof that you defeated the Oathbreaker Captain. Your Oath is saved with your progress; this is a display copy."), Tr.s("Earned for the first Captain victory; replace it by sneaking at the Sanctuary altar.")},
        {"consecrated_binding", Tr.s("A bronze ring wrapped in turquoise cord. Spend one at the Sanctuary altar to consecrate a Dacian pickaxe, axe, shovel or hoe."), Tr.s("Make it at the Sanctuary altar with an empty hand: 4 ancestral fragments, 1 gold ingot and 2 string.")},
        {"sanctuary_helmet", Tr.s("Sanctuary Keeper armour: 4 protection, toughness 2. A full set (21 protection) takes 15%% less damage from the mod's spirits."), Tr.s("Commission from a Keeper after the Oath seal: 5 black wool, 2 gold ingots and 2 ancestral fragments.")},
        {"sanctuary_chestplate", Tr.s("Sanctuary Keeper armour: 7 protection, toughness 2. Plum cloth with bronze bands and turquoise accents."), Tr.s("Commission from a Keeper after the Oath seal: 8 black wool, 3 gold ingots and 4 ancestral fragments.")},
        {"sanctuary_leggings", Tr.s("Sanctuary Keeper armour: 6 protection, toughness 2."), Tr.s("Commission from a Keeper after the Oath seal: 7 black wool, 3 gold ingots and 3 ancestral fragments.")},
        {"sanctuary_boots", Tr.s("Sanctuary Keeper armour: 4 protection, toughness 2."), Tr.s("Commission from a Keeper after the Oath seal: 4 black wool, 2 gold ingots and 2 ancestral fragments.")},
        {"storm_core", Tr.s("A knot of captured storm light, the Storm Guardian's reward. Each one commissions one endgame weapon from a Keeper."), Tr.s("One per participant for each Storm Guardian victory, rematches included.")},
        {"storm_falx", Tr.s("Storm Falx: 7 damage, 1.2 speed, sweeps and breaks guards like the falx. Fully charged hits store up to 3 energy; a fully charged hit on a mod spirit spends it for +1.5 damage each. Shares an 8-second power cooldown."), Tr.s("Keeper commission: 1 Storm core, 3 iron ingots, 2 ancestral fragments.")},
        {"sky_spear", Tr.s("Sky Spear: 5 damage, 1.3 speed, no sweep. A fully charged thrust slows a mod spirit for 3 seconds (8-second shared cooldown)."), Tr.s("Keeper commission: 1 Storm core, 2 iron ingots, 2 ancestral fragments, 1 tool handle.")},
        {"stormguard_shield", Tr.s("A shield with 384 durability. A block made within 0.4 seconds of raising it turns one storm bolt into a charge: your next hit on a spirit deals 4 more (12-second cooldown). Ordinary blocks still work."), Tr.s("Keeper commission: 1 Storm core, 5 iron ingots, 2 silk hemp.")},
        {"village_standard", Tr.s("A red and gold village banner. A keepsake of the restored pact; it also stands beside the memorial of a village whose ward you light."), Tr.s("Reward for closing the pact with a Keeper.")},
        {"storm_altar", Tr.s("The Storm Altar of a sky sanctuary: it takes the storm offering and summons, or lets you join, the Storm Guardian."), Tr.s("Uncraftable world block generated in sky sanctuaries.")},
        {"dacian_bricks", Tr.s("Warm grey building bricks with pale mortar, for walls, hillfort repairs and village building. Decorative only."), Tr.s("Four stone bricks in a square give four.")},
        {"dacian_brick_stairs", Tr.s("Stairs in Dacian brick; they place and connect like vanilla stairs."), Tr.s("Six Dacian bricks in a stair pattern give four.")},
        {"carved_timber", Tr.s("Worked timber with a turquoise meander band, as seen on village halls. Decorative; it burns."), Tr.s("Two planks over two silk hemp give four.")},
        {"timber_stairs", Tr.s("Stairs in carved timber; they place and connect like vanilla stairs."), Tr.s("Six carved timber in a stair pattern give four.")},
        {"carved_pillar", Tr.s("A carved post with a diamond chain, for gates and porches. Decorative."), Tr.s("Two carved timber, one above the other, give two.")},
        {"wattle_wall", Tr.s("Woven rods filled with plaster, the wall of a Dacian house. Decorative; it burns slowly."), Tr.s("Two silk hemp and two clay balls in a diagonal give two.")},
        {"thatch", Tr.s("Packed straw for roofs. Decorative and flammable."), Tr.s("Four silk hemp in a square give two.")},
        {"sun_lantern", Tr.s("A bronze-framed lantern with a warm glow (light 14). Place it on the ground or on a shelf."), Tr.s("Eight iron nuggets, two glass panes and a torch.")},
        {"wayfarers_horn", Tr.s("Right-click to call the next missing traveller (Keeper, Smith, Hunter, Healer, Farmer) to your side. A role is called only when none is within 96 blocks, so the horn replaces a lost Keeper or Smith and lets you play in a world without generated villages."), Tr.s("One iron ingot, one bone and two string.")},
        {"trial_memorial", Tr.s("Right-click the top of a solid block to raise a Memorial Stone with a lantern. It serves as the village memorial for the story. Works only where villages are not generated (or with trialSitesAlways)."), Tr.s("Two Dacian bricks, a silk hemp and an ancestral fragment.")},
        {"trial_watchpost", Tr.s("Right-click level, dry ground to build a courier watchpost with its Courier Satchel chest. Works only where watchposts are not generated (or with trialSitesAlways)."), Tr.s("Four planks, a chest and a silk hemp.")},
        {"trial_cairn", Tr.s("Right-click the ground to dig a burial cairn beneath it, with its hatch at that spot. The terrain must pass the cairn rules; the charter is spent only on success. Works only where cairns are not generated (or with trialSitesAlways)."), Tr.s("Four stone bricks, three ancestral fragments and a silk hemp.")},
        {"trial_hillfort", Tr.s("Right-click level ground to raise a ruined hillfort with its Oath Altar, cloth chest and Oathbreakers, centred on that spot. Works only where hillforts are not generated (or with trialSitesAlways)."), Tr.s("Four stone bricks, two iron ingots, two ancestral fragments and a silk hemp.")},
        {"trial_sky", Tr.s("Right-click level ground to raise a sky sanctuary with its Storm Altar, pillars and wisps, centred on that spot. Works only where sky sanctuaries are not generated (or with trialSitesAlways)."), Tr.s("Four feathers, two iron ingots, a gold ingot and two ancestral fragments.")},
        {"oath_altar", Tr.s("The courtyard altar of a ruined hillfort. Right-click it to summon, or join, the Oathbreaker Captain once the standard is mended."), Tr.s("Uncraftable world block generated in ruined hillforts.")},
        {"sanctuary_altar", Tr.s("The Sanctuary of Oath. After the Captain falls it makes Consecrated Bindings and consecrates Dacian tools."), Tr.s("Uncraftable block in a ruined hillfort's north oath chamber.")},
    };

    /**
     * Blocks instances, since every member is static.
     */
    private DocumentationBook() {}

    /** One entry in the built-in journal: a heading and its body text. */
    public static final class TopicPage {
        /**
         * Heading as returned by Tr.decode on the given text; the constructor never keeps the
         * undecoded form.
         */
        public final String title;
        /**
         * Body as returned by Tr.decode; for equipment pages this is the description and the
         * source joined by a blank line.
         */
        public final String text;
        public TopicPage(String title, String text) {
            // Both fields go through Tr.decode in the constructor, so callers pass the raw Tr.s
            // strings and never decode them again.
            this.title = Tr.decode(title);
            this.text = Tr.decode(text);
        }
    }

    /** A journal section: a title plus its topic pages. */
    public static final class Section {
        /**
         * Section heading, passed through Tr.decode like the page fields.
         */
        public final String title;
        /**
         * Read-only view of the list given to the constructor; the constructor does not copy it,
         * so the view follows the caller's list.
         */
        public final List<TopicPage> pages;
        /**
         * Private, so only sections() in this class can build a Section.
         */
        private Section(String title, List<TopicPage> pages) {
            this.title = Tr.decode(title);
            // The wrap lets callers read pages but not add or remove any, whether the backing list
            // is the ArrayList built for equipment or a fixed-size Arrays.asList list.
            this.pages = Collections.unmodifiableList(pages);
        }
    }

    /** The journal content, grouped by section. */
    public static List<Section> sections() {
        // Growable list filled from ITEMS in table order, one page per row.
        List<TopicPage> equipment = new ArrayList<>();
        for (String[] entry : ITEMS) {
            // A null result means no registered item or block-item has this path; the next line
            // then falls back to the path itself.
            Item item = find(entry[0]);
            // When the item exists, the heading is the display name of a fresh one-item stack, so
            // it follows the game's item naming. When it does not, humanize turns
            // "wolf_guard_helmet" into "wolf guard helmet", all lower case.
            String name = item == null ? humanize(entry[0]) : new ItemStack(item).func_82833_r();
            // The body is the description, a blank line and then the source text, e.g. "Iron-tier
            // hoe for preparing farmland." followed by "Iron and silk hemp with a tool handle.".
            equipment.add(new TopicPage(name, entry[1] + "\n\n" + entry[2]));
        }
        // Creature pages are written inline with fixed titles, so they do not depend on any
        // registry lookup; their order is the page order in the book.
        List<TopicPage> creatures = Arrays.asList(
                new TopicPage(Tr.s("Restless Ancestor"), Tr.s("Hostile undead, 26 health. Spawns anywhere dark in the Overworld and is immune to sunlight. Defeat three for the Keeper's road quest. It drops nothing. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Dacian Keeper"), Tr.s("Peaceful resident, 20 health. Keepers live in Dacian villages and offer quests, rewards and a free Keeper's Journal. They are not vanilla villagers. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Dacian Smith"), Tr.s("Peaceful resident, 20 health. Smiths repair Dacia gear and offer commissions after the courier and equipment quests. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Ancient Archer"), Tr.s("Hostile skeleton archer, immune to sunlight, drops nothing. Attacks vanilla villagers and Dacian Soldiers. Spawns anywhere dark in the Overworld and joins the Cairn Warden's second wave. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Dacian Soldier"), Tr.s("Village guardian, 30 health, 6 armour, Sica and shield. Defends residents and regenerates health. Barracks and courier watchposts house a guard. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Cairn Warden"), Tr.s("Cairn guardian, 120 health. At 65%% health it calls Ancestors; at 30%% it calls Ancient Archers. Participate in the fight to earn Memory once per player. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Dacian Hunter"), Tr.s("Peaceful resident. Cleanse a spirit den (trust 20) to earn wolf bonding, then take daily spirit patrols and ask about trails. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Dacian Healer"), Tr.s("Peaceful resident. Tends your wounds once a day and takes herbs (4 mushrooms, 4 wheat) for golden carrots. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Dacian Farmer"), Tr.s("Peaceful resident. Takes 12 bread for apples and pumpkin pie once a day, and trades 10 wheat for 3 apples. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Dacian Guardian"), Tr.s("Peaceful resident with spear and shield. Starts a defence event only when you ask. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Sacred Wolf"), Tr.s("24 health, lives in forest groves. Neutral: it growls before it defends itself. After a den commission, offer raw meat to bond. Right-click cycles follow, stay and passive. One wolf follows at a time; a wolf never needs to be killed. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Wild Boar"), Tr.s("16 health. Shy and avoids you; if hurt it makes one short charge, then calms down. Drops Raw Boar Steak and sometimes leather. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Oathbreaker"), Tr.s("Hostile warrior, 32 health, found around ruined hillforts. A raised Draco shield stops most frontal hits; it lowers the guard after each swing (longer after a miss), and a fully charged falx cut also opens it. Its only drop is ancestral fragments. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Oathbreaker Captain"), Tr.s("Hillfort boss, 180 health (+45%% per extra player, up to four). Guarded advance, a warned three-cut sequence of 4 damage each, a warned straight charge and a rally of two Oathbreakers at 60%% and 25%%. Flank it, or strike during its recovery. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Storm Wisp"), Tr.s("Hostile storm spirit, 12 health, found only at sky sanctuaries. It drifts, gathers a visible charge for two seconds, fires one slow bolt and is vulnerable only for a short glowing window afterwards. Drops an ancestral fragment. Spawn egg: Dacia tab.")),
                new TopicPage(Tr.s("Storm Guardian"), Tr.s("Final boss, 260 health (+45%% per extra player, up to four). Phase 1: marked storm strikes (7 damage). Phase 2: an expanding ground ring (6 damage) you can jump or hide from behind a pillar. Phase 3: volleys of slow bolts (5 damage), long recoveries and up to three wisps. No fire, weather or block damage. Spawn egg: Dacia tab.")));
        // Quest pages appear in the list order given here, which follows the story chain from
        // First Steps to The Pact Restored, with the repeatable commissions last.
        List<TopicPage> quests = Arrays.asList(
                new TopicPage(Tr.s("First Steps"), Tr.s("Meet a Keeper and accept a supplies commission.")),
                new TopicPage(Tr.s("Bread Shared"), Tr.s("Deliver the requested food or planks to the Keeper.")),
                new TopicPage(Tr.s("Voices on the Road"), Tr.s("Defeat three Restless Ancestors and report back.")),
                new TopicPage(Tr.s("The Dacian Memorial"), Tr.s("Bring four ancestral fragments to a village Memorial Stone.")),
                new TopicPage(Tr.s("The Missing Courier"), Tr.s("Recover the physical Courier Satchel from a watchpost and return it to a Keeper.")),
                new TopicPage(Tr.s("Iron for the Living"), Tr.s("Show a Keeper a Falx Dacica, Sica Dacica or Dacian Shield.")),
                new TopicPage(Tr.s("Beyond the Village"), Tr.s("Accept the rare underground cairn expedition from a Keeper.")),
                new TopicPage(Tr.s("The Sealed Cairn"), Tr.s("Use the side-chamber Memory Sanctuary to record the funerary seal, then prepare the Cairn Altar.")),
                new TopicPage(Tr.s("The Cairn Warden"), Tr.s("Summon and defeat the guardian; stay inside the cairn to receive personal credit.")),
                new TopicPage(Tr.s("Memory Restored"), Tr.s("Restore the Memory Sanctuary and claim your saved rewards.")),
                new TopicPage(Tr.s("The Silent Grove"), Tr.s("Help a Hunter cleanse a spirit den (or report a cleansed den to a Keeper) and learn of the ruined hillfort.")),
                new TopicPage(Tr.s("The Lost Standard"), Tr.s("Open the chest in the north-east tower of a ruined hillfort to claim your own standard cloth, and return it to a Keeper.")),
                new TopicPage(Tr.s("The Broken Oath"), Tr.s("Right-click the hillfort's Oath Altar and defeat the Oathbreaker Captain. Earns the Oath seal, 8 fragments and the Sanctuary altar's services.")),
                new TopicPage(Tr.s("Oath Restored"), Tr.s("Craft Consecrated Bindings at the Sanctuary altar, consecrate Dacian tools, and commission Sanctuary Keeper armour from a Keeper. The courtyard altar allows remembered trials.")),
                new TopicPage(Tr.s("An Offering to the Sky"), Tr.s("Restore the three marked pillars of a sky sanctuary (8 stone each, per player), then right-click the Storm Altar with 8 ancestral fragments, 4 iron ingots and 1 gold ingot.")),
                new TopicPage(Tr.s("The Unanswered Sky"), Tr.s("Summon and defeat the Storm Guardian. Earns a Storm core, 12 fragments and +6 trust.")),
                new TopicPage(Tr.s("The Sky Answers"), Tr.s("Return to a Keeper to close the pact: the village ward is lit and you receive the Village Standard.")),
                new TopicPage(Tr.s("The Pact Restored"), Tr.s("The story is complete. Storm cores buy endgame gear, rematches earn more, and any Keeper can light a village ward.")),
                new TopicPage(Tr.s("Optional commissions"), Tr.s("Hunters, Healers, Farmers and Guardians offer repeatable work. Repeat work adds at most 6 trust per day.")));
        // Place pages are fixed text; the /locate names they quote are part of the text only and
        // are not checked here.
        List<TopicPage> places = Arrays.asList(
                new TopicPage(Tr.s("Dacian Villages"), Tr.s("Spruce houses, wheat plots, livestock, barracks and a three-block cobblestone wall. Use /locate DacianVillage.")),
                new TopicPage(Tr.s("Courier Watchposts"), Tr.s("Timber stockades hold a soldier and an ordinary chest stocked with one Courier Satchel. Use /locate CourierWatchpost.")),
                new TopicPage(Tr.s("Burial Cairns"), Tr.s("Rare underground chambers generate at most once per dry Overworld biome. A small stair hatch leads to the side Memory Sanctuary and central Cairn Altar. Use /locate BurialCairn.")),
                new TopicPage(Tr.s("Memorial Stones"), Tr.s("Every Dacian village has a carved Memorial Stone in its courtyard. It records the village quest offering.")),
                new TopicPage(Tr.s("Forest Villages"), Tr.s("48x48 timber settlement in forest biomes: palisade, five homes, fields, a well, a meeting yard and a sacred wolf grove with a Hunter, Healer, Farmer and Guardian.")),
                new TopicPage(Tr.s("Hill Settlements"), Tr.s("48x48 terraced stone settlement on hillsides: three terraces joined by a stair, four corner towers, a forge, a shrine and a Guardian lodge.")),
                new TopicPage(Tr.s("Defence Events"), Tr.s("Ask a Guardian to start a defence. Three bounded waves approach from outside the walls. Attackers never break blocks or kill residents; failure only costs a short rest.")),
                new TopicPage(Tr.s("Ruined Hillforts"), Tr.s("A 31x31 stone fort with a curtain wall, four corner towers, a south gate, a ruined barracks, a courtyard arena around the Oath Altar and a north oath chamber holding the Sanctuary altar. Oathbreakers garrison it. Use /locate Hillfort.")),
                new TopicPage(Tr.s("Sky Sanctuaries"), Tr.s("A 41x41 site: a stone platform raised six blocks on a round pedestal, reached by a south stair, with a weathered ring, three broken marked pillars and the Storm Altar. Two Storm Wisps keep watch. Use /locate SkySanctuary.")),
                new TopicPage(Tr.s("Village Wards"), Tr.s("After the pact, a Keeper can light one ward per village. Within 24 blocks of it, none of the mod's spirits spawn naturally. It affects nothing else and loads no chunks.")));
        // Achievement pages are plain text and are not linked to any advancement data in this
        // class.
        List<TopicPage> achievements = Arrays.asList(
                new TopicPage(Tr.s("Story order"), Tr.s("The Dacia achievements form one chain, in the order you earn them: First Steps, Bread Shared, Voices on the Road, The Dacian Memorial, The Missing Courier, Proven to the Keeper, The Sealed Cairn and Memory Restored. The village chapters follow: The Cleansed Den, Sacred Bond and Held the Line.")),
                new TopicPage(Tr.s("Village story"), Tr.s("First Steps, Bread Shared, Voices on the Road, The Dacian Memorial and The Missing Courier follow the Keeper's first five quests. Proven to the Keeper rewards showing your gear.")),
                new TopicPage(Tr.s("Cairn achievements"), Tr.s("The Sealed Cairn is earned by preparing the altar, and Memory Restored by defeating the Warden.")),
                new TopicPage(Tr.s("Village achievements"), Tr.s("The Cleansed Den, Sacred Bond and Held the Line reward Hunter work, wolf bonding and a won defence.")));
        // The section order here sets the order of pages in populate() and should match the list
        // on the contents page.
        return Arrays.asList(
                new Section(Tr.s("Equipment"), equipment),
                new Section(Tr.s("Creatures"), creatures),
                new Section(Tr.s("Quests"), quests),
                new Section(Tr.s("Places"), places),
                new Section(Tr.s("Achievements"), achievements));
    }

    /** Fills a book stack with the contents and every captioned journal page. */
    public static void populate(ItemStack book) {
        // Holds the plain text of every page in book order before any of it is serialized.
        List<String> pages = new ArrayList<>();
        // Cover page, always page one; this text is a literal and does not go through Tr.
        pages.add("Dacian Codex\n\nA field guide to the people, creatures, equipment and remembered places of Dacian Legends.\n\nChoose a category from the contents page to begin.");
        // Contents page, always page two; it lists the five section names in the order sections()
        // returns them, but as fixed literals, so changing a section title there does not change
        // this page.
        pages.add("Contents\n\nEquipment\nCreatures\nQuests\nPlaces\nAchievements");
        // Flattens the sections in order, so the book has two fixed pages plus one page per topic
        // page across all five sections.
        for (Section section : sections()) {
            for (TopicPage page : section.pages) {
                // Each book page is the heading, a blank line and the body; long entries are not
                // split across several pages.
                pages.add(page.title + "\n\n" + page.text);
            }
        }
        // Written-book pages are kept as a list of string tags in NBT.
        NBTTagList list = new NBTTagList();
        for (String page : pages) {
            // Each page is wrapped in a plain text component and serialized to its JSON form,
            // because written-book pages hold JSON text rather than raw strings.
            list.func_74742_a(new NBTTagString(ITextComponent.Serializer.func_150696_a(new TextComponentString(page))));
        }
        // New compound that replaces any tag already on the stack when it is set below.
        NBTTagCompound tag = new NBTTagCompound();
        // The title and author keys are the ones a written book reads for its cover and byline.
        tag.func_74778_a("title", "Dacian Codex");
        tag.func_74778_a("author", "Dacia");
        // The pages list goes under the "pages" key alongside title and author.
        tag.func_74782_a("pages", list);
        // Sets the compound as the stack's tag, replacing any existing one.
        book.func_77982_d(tag);
    }

    /**
     * Looks up an item by registry path alone, ignoring the namespace, and returns null when
     * nothing matches.
     */
    private static Item find(String path) {
        // Mod items are searched first, so a path shared with a block-item resolves to the entry
        // in ModItems.ALL. Items whose registry name is null are skipped rather than dereferenced.
        for (Item item : ModItems.ALL) if (item.getRegistryName() != null && path.equals(item.getRegistryName().func_110623_a())) return item;
        // Block-items are searched second, with the same null guard, so world blocks such as the
        // altars still get their registered names.
        for (Item item : ModBlocks.ITEMS) if (item.getRegistryName() != null && path.equals(item.getRegistryName().func_110623_a())) return item;
        // Null tells sections() to use humanize for the heading.
        return null;
    }
    /**
     * Only swaps underscores for spaces; it does not change case, so "sun_lantern" becomes "sun
     * lantern".
     */
    private static String humanize(String path) { return path.replace('_', ' '); }
}
