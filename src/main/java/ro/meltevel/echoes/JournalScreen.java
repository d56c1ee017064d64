/*
 * Shows a two-page campaign journal for one villager conversation, built from an NBT state
 * compound and the CampaignProgress parsed from it once, in the constructor. The init hook
 * rebuilds the layout each time it runs. It scales the book to fit the window, wraps the stage or
 * service text into pages, and picks right-page buttons from the NPC's role, its smith flag and
 * the campaign stage. Clicking any button other than close or the page arrows sends a
 * CampaignNetwork.Action with the NPC id and the button id to the server, and the action buttons
 * then stay disabled for 20 ticks. Drawing and mouse input share one unscaled 360 by 234 book
 * space, so screen coordinates are shifted and divided by the scale before the button code sees
 * them.
 */
package ro.meltevel.echoes;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;

import org.lwjgl.input.Mouse;

public final class JournalScreen extends GuiScreen
{
    /**
     * Width of the book in its own unscaled units; every rectangle, text position and button
     * position below is given in this space.
     */
    private static final int BOOK_W = 360;
    private static final int BOOK_H = 234;
    /**
     * Brown colour for page text and enabled button labels; BookButton also uses it.
     */
    private static final int INK = 0x493723;
    /**
     * Holds the NBT keys read on demand: Npc, Smith, Role, Note, the inventory counts and the
     * defence values.
     */
    private final NBTTagCompound state;
    /**
     * Read once at construction and never reloaded, so later layout passes show the same progress.
     */
    private final CampaignProgress progress;
    /**
     * Set only in the init hook, along with bookX and bookY; the drawing and mouse mapping code
     * divides by it.
     */
    private float scale;
    private float bookX;
    private float bookY;
    /**
     * Zero-based page index, kept within 0 to pageCount() - 1 by every place that changes it.
     */
    private int page;
    /**
     * Counts down from 20 after an action is sent; any nonzero value disables the action buttons.
     */
    private int requestTicks;
    /**
     * Starts empty, so pageCount() returns 1 until the init hook wraps the body text.
     */
    private List<String> lines = Collections.emptyList();
    /**
     * Twelve rows of 10 pixels starting at y 77 put the last row at y 187, above the arrows at 204
     * and the counter at 209.
     */
    private static final int LINES_PER_PAGE = 12;
    /**
     * Indexed by progress.stage, like the details array in body(); the 16 entries cover stages 0
     * to 15.
     */
    private static final String[] TITLES = { Tr.s("A Place at the Fire"), Tr.s("A Place at the Fire"), Tr.s("Voices on the Road"), Tr.s("The Dacian Memorial"), Tr.s("The Missing Courier"), Tr.s("Iron for the Living"), Tr.s("Beyond the village"), Tr.s("The Sealed Cairn"), Tr.s("The Cairn Warden"), Tr.s("The Silent Grove"), Tr.s("The Lost Standard"), Tr.s("The Broken Oath"), Tr.s("An Offering to the Sky"), Tr.s("The Unanswered Sky"), Tr.s("The Sky Answers"), Tr.s("The Pact Restored") };

    public JournalScreen(NBTTagCompound state)
    {
        this.state = state;
        this.progress = CampaignProgress.read(state);
    }

    /**
     * Runs when the screen opens and again on every resize, so all derived layout is recomputed
     * here.
     */
    @Override
    public void func_73866_w_()
    {
        // Fits the book into the window with a 6-pixel margin on each side but never enlarges it;
        // for a 320 by 240 window, 308/360 = 0.856 and 228/234 = 0.974, so the scale is 0.856.
        this.scale = Math.min(1.0F, Math.min((this.field_146294_l - 12.0F) / BOOK_W, (this.field_146295_m - 12.0F) / BOOK_H));
        // Centres the scaled book; with the numbers above, bookX = (320 - 308) / 2 = 6 and bookY =
        // (240 - 200.3) / 2 ≈ 19.9.
        this.bookX = (this.field_146294_l - BOOK_W * this.scale) / 2.0F;
        this.bookY = (this.field_146295_m - BOOK_H * this.scale) / 2.0F;
        // Wraps the body to 142 units, the width of the left-page text column.
        this.lines = this.field_146289_q.func_78271_c(Tr.decode(this.body()), 142);
        // Pulls the page back when a re-layout yields fewer pages than before.
        this.page = Math.min(this.page, this.pageCount() - 1);
        // Clearing first keeps a re-run of this hook from stacking a second copy of every button.
        this.field_146292_n.clear();
        // A negative Npc value means no NPC is attached. Then none of the branches below runs,
        // only the arrows and close are added, and no action can be sent.
        boolean npc = this.state.func_74762_e("Npc") >= 0;
        boolean smith = this.state.func_74767_n("Smith");
        String role = this.state.func_74779_i("Role");
        // A service role counts only when an NPC is present; body() checks the role alone.
        boolean service = npc && ("hunter".equals(role) || "healer".equals(role) || "farmer".equals(role) || "guardian".equals(role));
        if (service)
        {
            // The service buttons are laid out relative to this row. The farmer shifts its three
            // rows up by 6 so the third one ends at y 148.
            int y = 90;
            if ("hunter".equals(role))
            {
                // The hunter's first button depends on the den task: 0 offers the den until the
                // wolf bond is earned, 1 reports den kills out of 4, 2 reports patrol kills out of
                // 3, and otherwise the patrol is offered.
                if (this.progress.hunterTask == 0 && !this.progress.wolfBond) this.add(20, y, Tr.s("Cleanse the den"));
                else if (this.progress.hunterTask == 1) this.add(21, y, Tr.s("Report den (%s/%s)", this.progress.hunterKills, CampaignProgress.DEN_KILLS));
                else if (this.progress.hunterTask == 2) this.add(23, y, Tr.s("Report patrol (%s/%s)", this.progress.hunterKills, CampaignProgress.PATROL_KILLS));
                else this.add(22, y, Tr.s("Spirit patrol"));
                // The trails button sits one 23-pixel row below whichever hunter button was
                // chosen.
                this.add(24, y + 23, Tr.s("Ask about trails"));
            }
            else if ("healer".equals(role)) { this.add(30, y, Tr.s("Tend my wounds")); this.add(31, y + 23, Tr.s("Bring herbs (4+4)")); }
            else if ("farmer".equals(role)) { this.add(40, y - 6, Tr.s("Deliver 12 bread")); this.add(41, y + 16, Tr.s("Trade 10 wheat")); this.add(42, y + 38, Tr.s("Trade for hemp seeds")); }
            else this.add(50, y, this.state.func_74767_n("DefenceActive") ? (this.state.func_74767_n("Defending") ? Tr.s("Defence under way") : Tr.s("Join the defence")) : Tr.s("Start defence event"));
            // Service NPCs reuse the Keeper's claim-rewards id 7 at the usual y 145 slot.
            this.add(7, 145, Tr.s("Claim rewards"));
        }
        else if (npc)
        {
            // Keeper branch. Each stage adds at most one hand-in button, and stages 3, 7, 8, 11,
            // 12 and 13 add none.
            if (!smith)
            {
                if (this.progress.stage == 0) this.add(1, 90, Tr.s("Accept quest"));
                if (this.progress.stage == 1) { this.add(2, 90, Tr.s("Give 12 bread")); this.add(3, 113, Tr.s("Give 16 planks")); }
                if (this.progress.stage == 2) this.add(4, 90, Tr.s("Report ancestor defeats"));
                if (this.progress.stage == 4) this.add(5, 90, Tr.s("Return courier satchel"));
                if (this.progress.stage == 5) this.add(6, 90, Tr.s("Present equipment"));
                if (this.progress.stage == 6) this.add(11, 90, Tr.s("Accept cairn expedition"));
                if (this.progress.stage == 9) this.add(17, 90, Tr.s("Report the grove"));
                if (this.progress.stage == 10) this.add(18, 90, Tr.s("Return standard cloth"));
                // From stage 14 on, the Keeper column switches to 17-pixel rows, so eleven buttons
                // fit between y 88 and 195, just above the close button at 200.
                if (this.progress.stage >= 14)
                {
                    // Stage 14 offers closing the pact with id 19; every later stage offers
                    // lighting a village ward with id 67.
                    if (this.progress.stage == 14) this.field_146292_n.add(new BookButton(19, 196, 88, 144, 17, Tr.s("Close the pact")));
                    else this.field_146292_n.add(new BookButton(67, 196, 88, 144, 17, Tr.s("Light this village's ward")));
                    this.field_146292_n.add(new BookButton(63, 196, 106, 70, 17, Tr.s("Keeper boots")));
                    this.field_146292_n.add(new BookButton(61, 270, 106, 70, 17, Tr.s("Keeper chest")));
                    this.field_146292_n.add(new BookButton(60, 196, 124, 70, 17, Tr.s("Keeper helmet")));
                    this.field_146292_n.add(new BookButton(62, 270, 124, 70, 17, Tr.s("Keeper legs")));
                    // Three narrower buttons share one row (46, 46 and 48 wide, with 2-pixel gaps)
                    // and together span the 144-pixel column.
                    this.field_146292_n.add(new BookButton(64, 196, 142, 46, 17, Tr.s("Storm Falx")));
                    this.field_146292_n.add(new BookButton(65, 244, 142, 46, 17, Tr.s("Sky Spear")));
                    this.field_146292_n.add(new BookButton(66, 292, 142, 48, 17, Tr.s("Stormguard")));
                    // Claim and journal are placed inside this block. That is why the later
                    // condition adds no second pair for a Keeper at stage 14 or above.
                    this.field_146292_n.add(new BookButton(7, 196, 160, 144, 17, Tr.s("Claim rewards")));
                    this.field_146292_n.add(new BookButton(8, 196, 178, 144, 17, Tr.s("Get journal")));
                }
                else if (this.progress.oathSeal)
                {
                    // Before stage 14 the oath seal adds the four armour commissions as two
                    // full-height rows of paired 70-pixel buttons.
                    this.field_146292_n.add(new BookButton(63, 196, 90, 70, 20, Tr.s("Keeper boots")));
                    this.field_146292_n.add(new BookButton(61, 270, 90, 70, 20, Tr.s("Keeper chest")));
                    this.field_146292_n.add(new BookButton(60, 196, 113, 70, 20, Tr.s("Keeper helmet")));
                    this.field_146292_n.add(new BookButton(62, 270, 113, 70, 20, Tr.s("Keeper legs")));
                }
            }
            else if (this.progress.stage >= 5 && this.progress.trust >= 20)
            {
                // Smith commissions need both the returned satchel (stage 5) and at least 20
                // trust. With the memory seal the five rows use the tighter 17-pixel height and
                // spacing, so the shield and wolf armour fit above the rewards at y 181.
                if (this.progress.memorySeal)
                {
                    // Ids 9 and 10 are the same as in the plain smith layout below; only the row
                    // height and spacing change.
                    this.field_146292_n.add(new BookButton(9, 196, 90, 144, 17, Tr.s("Commission Falx Dacica"))); this.field_146292_n.add(new BookButton(10, 196, 108, 144, 17, Tr.s("Use repair voucher")));
                    this.field_146292_n.add(new BookButton(16, 196, 126, 144, 17, Tr.s("Ironwood Shield")));
                    this.field_146292_n.add(new BookButton(13, 196, 144, 70, 17, Tr.s("Wolf helmet"))); this.field_146292_n.add(new BookButton(12, 270, 144, 70, 17, Tr.s("Wolf chest")));
                    this.field_146292_n.add(new BookButton(14, 196, 162, 70, 17, Tr.s("Wolf leggings"))); this.field_146292_n.add(new BookButton(15, 270, 162, 70, 17, Tr.s("Wolf boots")));
                }
                else { this.add(9, 90, Tr.s("Commission Falx Dacica")); this.add(10, 113, Tr.s("Use repair voucher")); }
            }
            // A smith with the memory seal gets only claim rewards, at y 181 so that it ends at
            // 198, and no journal button.
            if (smith && this.progress.memorySeal) this.field_146292_n.add(new BookButton(7, 196, 181, 144, 17, Tr.s("Claim rewards")));
            else if (smith || this.progress.stage < 14) { this.add(7, 145, Tr.s("Claim rewards")); this.add(8, 168, Tr.s("Get journal")); }
        }
        // The page arrows sit under the left page and are handled locally, as is close (id 0); no
        // other id is handled locally.
        this.field_146292_n.add(new BookButton(100, 20, 204, 22, 17, "<"));
        this.field_146292_n.add(new BookButton(101, 144, 204, 22, 17, ">"));
        this.field_146292_n.add(new BookButton(0, 196, 200, 144, 20, Tr.s("Close book")));
        // Reapplies the enabled flags; requestTicks survives a resize, so a pending request still
        // locks the rebuilt buttons.
        this.updateButtons();
    }

    /**
     * Standard right-column button: x 196, 144 wide and 20 high.
     */
    private void add(int id, int y, String title) { this.field_146292_n.add(new BookButton(id, 196, y, 144, 20, title)); }
    /**
     * Ceiling division with a floor of one page: 25 lines give (25 + 11) / 12 = 3 pages, and 0
     * lines give 1.
     */
    private int pageCount() { return Math.max(1, (this.lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE); }

    private void updateButtons()
    {
        for (GuiButton b : this.field_146292_n)
        {
            // The back arrow works only past the first page, and the forward arrow only while
            // another page follows.
            if (b.field_146127_k == 100) b.field_146124_l = this.page > 0;
            else if (b.field_146127_k == 101) b.field_146124_l = this.page + 1 < this.pageCount();
            // While a request is pending, only the close button stays usable
            else b.field_146124_l = b.field_146127_k == 0 || this.requestTicks == 0;
        }
    }

    /**
     * Builds the left-page text for the current stage, or for the NPC's service role, plus context
     * notes.
     */
    private String body()
    {
        // One entry per stage, indexed directly by progress.stage. The entries for stages 2 and 12
        // insert live counts (ancestor kills and restored pillars).
        String[] details =
        {
            Tr.s("Speak with a Dacian Keeper in a village. Accept the supplies commission to begin."),
            Tr.s("Bring 12 bread OR 16 planks to a Keeper. Choose one hand-in. Named items are kept."),
            Tr.s("Defeat three Restless Ancestors, then report to a Keeper. Defeated: %s/3.", this.progress.kills),
            Tr.s("Carry 4 ancestral fragments and right-click the Dacian Memorial Stone beneath the courtyard torch. Claim four fragments from your completed ancestor quest at a Keeper or Smith. Fragments come only from quests."),
            this.progress.satchel ? Tr.s("You are carrying the Courier Satchel. Return it to any Keeper.") : Tr.s("Find the Courier Satchel in a courier watchpost chest, then carry it back to a Keeper."),
            Tr.s("Show a Keeper a Falx Dacica, Sica Dacica or Dacian Shield. You keep the equipment."),
            Tr.s("The first five quests are complete. A Keeper now offers the cairn expedition. Your Smith repair voucher is still available."),
            this.progress.funerarySeal ? Tr.s("Funerary seal recovered. Right-click the Cairn Altar in a recorded burial cairn to prepare it.") : Tr.s("Find a burial cairn. Activate the Memory Sanctuary in its side chamber to record your funerary seal, then prepare the central Cairn Altar."),
            Tr.s("Right-click the cairn altar to summon or join the Warden (up to 4 players). Sweep: move behind or block. Ground strike: leave the ring. Retreat for 10 seconds to reset. Retries are free. Each player must take part in the fight."),
            Tr.s("The Memory seal is saved with your progress. Claim 36 fragments from a Keeper or Smith; right-click the restored cairn altar for a replacement journal and display seal. Next: the Silent Grove. Defeat spirits for a Hunter to cleanse a den (20 trust needed) and bond with Sacred Wolves; if your den is already cleansed, press Report the grove."),
            this.progress.cloth ? Tr.s("You carry the standard's cloth. Return it to any Keeper.") : Tr.s("A ruined hillfort holds the lost standard. Enter through its south gate, find the north-east tower and open its chest to claim your own cloth. Oathbreakers guard the courtyard; shields stop frontal hits, so flank them, use a fully charged falx cut, or strike after their swing."),
            Tr.s("The standard is mended. In the hillfort courtyard, right-click the Oath Altar to summon the Oathbreaker Captain (up to 4 players). Guarded advance: flank or wait for a swing. Three-cut sequence: back off or block. Charge: sidestep the warned line. At 60%% and 25%% health it rallies two Oathbreakers."),
            Tr.s("The oath is mended. Your Oath seal is saved with your progress. Use the Sanctuary altar in the oath chamber: craft Consecrated Bindings (4 fragments, 1 gold ingot, 2 string) and consecrate a Dacian pickaxe, axe, shovel or hoe. Keepers commission Sanctuary Keeper armour. Right-click the courtyard altar for a remembered trial.") + "\n\n" + Tr.s("Next: An Offering to the Sky. Find a sky sanctuary (see the destination below), restore its three marked pillars by right-clicking each stub (8 stone each), then right-click the Storm Altar with 8 fragments, 4 iron ingots and 1 gold ingot. Pillars restored: %s/3.", Integer.bitCount(this.progress.pillars)),
            Tr.s("The offering was accepted. Right-click the Storm Altar to summon the Storm Guardian (up to 4 players). Phase 1: strikes follow markers; step away. Phase 2: a ground ring expands; jump it or stand behind a pillar. Phase 3: volleys; shields and pillars stop bolts, and wisps are only vulnerable after they fire. Stay on the platform to share the victory."),
            Tr.s("The sky has answered. Your Storm core and 12 fragments are saved. Return to a Keeper and press Close the pact to light this village's ward and receive the Village Standard. Storm cores commission a Storm Falx, a Sky Spear or a Stormguard Shield at a Keeper."),
            Tr.s("The pact is restored. Keepers commission endgame gear from Storm cores (each rematch victory at a Storm Altar yields another), and can light the ward of any village you visit: no mod spirits spawn within 24 blocks of it.")
        };
        String role = this.state.func_74779_i("Role");
        // Service roles skip the stage text and every note below; serviceBody appends the Note
        // itself.
        if ("hunter".equals(role) || "healer".equals(role) || "farmer".equals(role) || "guardian".equals(role)) return this.serviceBody(role);
        String text = details[this.progress.stage];
        // Coordinates are shown only for location stages: 3, 4 while the satchel is not yet held,
        // 7, 8 and 10 to 13.
        if (this.progress.hasTarget && (this.progress.stage == 3 || (this.progress.stage == 4 && !this.progress.satchel) || this.progress.stage == 7 || this.progress.stage == 8 || this.progress.stage == 10 || this.progress.stage == 11 || this.progress.stage == 12 || this.progress.stage == 13))
        {
            // The target is stored as a packed long and unpacked into x, y and z here.
            BlockPos p = BlockPos.func_177969_a(this.progress.target);
            text += "\n\n" + Tr.s("Overworld destination:") + "\n" + p.func_177958_n() + ", " + p.func_177956_o() + ", " + p.func_177952_p();
        }
        else if (this.progress.stage == 3 || (this.progress.stage == 4 && !this.progress.satchel) || this.progress.stage == 7 || this.progress.stage == 8 || this.progress.stage == 10 || this.progress.stage == 11)
        {
            // Without a target, stages 3, 4 (satchel not held), 7, 8, 10 and 11 get this prompt;
            // stages 12 and 13 get neither line.
            text += "\n\n" + Tr.s("No recorded destination nearby. Explore new terrain and reopen this journal.");
        }
        // Smiths always get a commission note, with content that depends on whether stage 5
        // (satchel returned) has been reached.
        if (this.state.func_74767_n("Smith")) text += this.progress.stage >= 5 ? "\n\n" + Tr.s("Falx commission: 3 iron ingots and 2 ancestral fragments. Keep an empty inventory slot. Repairs use your voucher.") : "\n\n" + Tr.s("Smith commissions unlock after returning the courier satchel.");
        // The bread and plank counts come from the state compound, not from CampaignProgress.
        if (this.progress.stage == 1) text += "\n\n" + Tr.s("In your inventory: %s bread, %s planks.", this.state.func_74762_e("BreadCount"), this.state.func_74762_e("PlankCount"));
        if (this.state.func_74767_n("Smith") && this.progress.memorySeal) text += "\n\n" + Tr.s("Wolf Guard commissions (iron / leather / wool): helmet 5/2/2, chest 8/4/2, leggings 7/4/2, boots 4/2/2. Keep one empty slot. Protection: 2/9/5/2. Full set: shield blocks grant +5%% movement for 3 seconds, with an 8-second cooldown. No wolf pelts. Ironwood Shield: 4 iron, 4 logs, 2 leather.");
        if (!this.state.func_74767_n("Smith") && this.progress.oathSeal) text += "\n\n" + Tr.s("Sanctuary Keeper armour (black wool / gold ingots / fragments): helmet 5/2/2, chest 8/3/4, leggings 7/3/3, boots 4/2/2. You hold %s black wool and %s gold. Protection 4/7/6/4 (21), toughness 2. Full set: 15%% less damage from the mod's spirits. Keep one empty slot.", this.state.func_74762_e("DarkWoolCount"), this.state.func_74762_e("GoldCount"));
        // The client world can be null, so it is checked before asking for the difficulty.
        if (Minecraft.func_71410_x().field_71441_e != null && Minecraft.func_71410_x().field_71441_e.func_175659_aa() == EnumDifficulty.PEACEFUL) text += "\n\n" + Tr.s("Peaceful difficulty: building and basic trade work, but the combat quests (spirits, bosses, defence events) need Easy difficulty or higher.");
        // The optional Note always goes last, after every other section.
        if (!this.state.func_74779_i("Note").isEmpty()) text += "\n\n" + this.state.func_74779_i("Note");
        return text;
    }

    private String serviceBody(String role)
    {
        String text;
        // The hunter text is assembled from three parts: the bond or den explanation, the current
        // den or patrol count (only for task 1 or 2), and the patrol reward once the bond exists.
        if ("hunter".equals(role)) text = Tr.s("The Hunter reads trails and cleanses spirit dens.") + " " + (this.progress.wolfBond ? Tr.s("You may bond with Sacred Wolves: offer raw meat to an adult wolf, then right-click it to cycle follow, stay and passive. One wolf follows at a time. Wolves never need to be killed.") : Tr.s("Earn 20 trust, then cleanse a den by defeating %s Restless Ancestors or Ancient Archers. This permits wolf bonding.", CampaignProgress.DEN_KILLS)) + (this.progress.hunterTask == 1 ? "\n\n" + Tr.s("Den: %s/%s spirits.", this.progress.hunterKills, CampaignProgress.DEN_KILLS) : this.progress.hunterTask == 2 ? "\n\n" + Tr.s("Patrol: %s/%s spirits.", this.progress.hunterKills, CampaignProgress.PATROL_KILLS) : "") + (this.progress.wolfBond ? "\n\n" + Tr.s("Patrol reward: 6 cooked mutton and 16 arrows, once a day.") : "");
        else if ("healer".equals(role)) text = Tr.s("The Healer tends wounds once each day, restoring health and removing harmful effects.") + "\n\n" + Tr.s("Herb supplies: 4 mushrooms and 4 wheat store food for the village. You hold %s mushrooms and %s wheat. Reward: 2 golden carrots, once a day.", this.state.func_74762_e("MushroomCount"), this.state.func_74762_e("WheatCount"));
        else if ("farmer".equals(role)) text = Tr.s("The Farmer takes 12 ordinary bread for the harvest table (4 apples and 2 pumpkin pies, once a day) or trades 3 apples for 10 wheat.") + "\n\n" + Tr.s("Silk hemp grows only on farmland. The Farmer trades 4 silk hemp seeds for 8 wheat, so a village or a travelling camp can always start the crop.") + "\n\n" + Tr.s("You hold %s bread and %s wheat.", this.state.func_74762_e("BreadCount"), this.state.func_74762_e("WheatCount"));
        else text = Tr.s("The Guardian briefs settlement defences. A defence is optional and you choose when it starts: three bounded waves of spirits approach from outside the walls. Attackers never break blocks, set fires or kill residents.") + "\n\n" + Tr.s("Up to four defenders. If it fails, everyone is safe and you may retry after a short rest. Victory: 3 trust, 4 iron ingots and 6 bread, once a day.") + (this.state.func_74767_n("NoSettlement") ? "\n\n" + Tr.s("This Guardian is not in a recorded settlement.") : "") + (this.state.func_74767_n("DefenceActive") ? "\n\n" + Tr.s("Defence under way: wave %s of %s, %s defender(s).", this.state.func_74762_e("DefenceWave"), DefenceEvents.WAVES.length, this.state.func_74762_e("DefenceDefenders")) : this.state.func_74763_f("DefenceCooldown") > 0 ? "\n\n" + Tr.s("The defenders rest for %s more seconds.", this.state.func_74763_f("DefenceCooldown")) : "");
        // The optional Note is appended after the role text, matching body().
        if (!this.state.func_74779_i("Note").isEmpty()) text += "\n\n" + this.state.func_74779_i("Note");
        return text;
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException
    {
        // Id 0 closes the journal by showing no screen, and sends nothing.
        if (button.field_146127_k == 0) { this.field_146297_k.func_147108_a(null); return; }
        // Arrow 100 steps back and 101 steps forward, clamped to the valid page range.
        if (button.field_146127_k == 100 || button.field_146127_k == 101) { this.page = Math.max(0, Math.min(this.pageCount() - 1, this.page + (button.field_146127_k == 100 ? -1 : 1))); this.updateButtons(); return; }
        // Every other id goes to the server as is, together with the NPC id from the state.
        CampaignNetwork.CHANNEL.sendToServer(new CampaignNetwork.Action(this.state.func_74762_e("Npc"), button.field_146127_k));
        // Twenty client ticks lock the action buttons so a reply can arrive before the next click.
        this.requestTicks = 20;
        this.updateButtons();
    }

    @Override
    public void func_73876_c()
    {
        // Decrements only while positive, so the count never goes below zero, and the buttons are
        // re-enabled exactly once, on the tick it reaches zero.
        if (this.requestTicks > 0 && --this.requestTicks == 0) this.updateButtons();
    }

    /**
     * The game keeps running while the journal is open.
     */
    @Override public boolean func_73868_f() { return false; }

    // Screen coordinates mapped into the scaled book space
    private int bookMouseX(int x) { return (int) Math.floor((x - this.bookX) / this.scale); }
    /**
     * Example: with bookY 19.9 and scale 0.856, a screen y of 100 maps to floor(80.1 / 0.856) = 93
     * in book space.
     */
    private int bookMouseY(int y) { return (int) Math.floor((y - this.bookY) / this.scale); }
    /**
     * The base click handling tests button bounds against the given point, so the click has to
     * arrive in book coordinates like the buttons.
     */
    @Override protected void func_73864_a(int x, int y, int button) throws IOException { super.func_73864_a(this.bookMouseX(x), this.bookMouseY(y), button); }
    @Override protected void func_146286_b(int x, int y, int button) { super.func_146286_b(this.bookMouseX(x), this.bookMouseY(y), button); }
    /**
     * A negative wheel delta turns to the next page and a positive one to the previous, clamped to
     * the page range.
     */
    @Override public void func_146274_d() throws IOException { super.func_146274_d(); int wheel = Mouse.getEventDWheel(); if (wheel != 0) { this.page = Math.max(0, Math.min(this.pageCount() - 1, this.page + (wheel < 0 ? 1 : -1))); this.updateButtons(); } }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float ticks)
    {
        // The dimmed background is drawn before the transform is pushed, so it covers the whole
        // unscaled screen.
        this.func_146276_q_();
        // Translating before scaling maps a book point (x, y) to (bookX + x * scale, bookY + y *
        // scale) on screen.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(this.bookX, this.bookY, 0.0F);
        GlStateManager.func_179152_a(this.scale, this.scale, 1.0F);
        // A translucent drop shadow, offset 3 right and 4 down from the cover.
        this.func_73734_a(3, 4, BOOK_W + 3, BOOK_H + 4, 0x66000000);
        // The cover is followed by nested, slightly inset rectangles, and each later rectangle
        // paints over the earlier ones.
        this.func_73734_a(0, 0, BOOK_W, BOOK_H, 0xFF493327);
        this.func_73734_a(3, 3, BOOK_W - 3, BOOK_H - 3, 0xFF765037);
        this.func_73734_a(7, 8, 173, 229, 0xFFBBA176);
        this.func_73734_a(187, 8, BOOK_W - 7, 229, 0xFFBBA176);
        this.func_73734_a(8, 7, 172, 225, 0xFFE7D4A8);
        this.func_73734_a(188, 7, BOOK_W - 8, 225, 0xFFE7D4A8);
        this.func_73734_a(11, 9, 169, 222, 0xFFF0E1BB);
        this.func_73734_a(191, 9, BOOK_W - 11, 222, 0xFFF0E1BB);
        // Darker strips on both sides of the centre, and then the spine across them, separate the
        // two pages.
        this.func_73734_a(169, 9, 175, 222, 0xFFD3BC90);
        this.func_73734_a(185, 9, 191, 222, 0xFFD3BC90);
        this.func_73734_a(175, 6, 185, 228, 0xFF79583D);
        this.func_73734_a(179, 7, 181, 227, 0xFF4B3428);
        // A small green and gold marker at the top-right edge of the cover.
        this.func_73734_a(322, 0, 335, 33, 0xFF3F5945);
        this.func_73734_a(325, 4, 332, 27, 0xFFB79A58);
        this.text(Tr.s("KEEPER'S JOURNAL"), 20, 20, 0x6A502C);
        this.func_73734_a(20, 33, 163, 34, 0xFFBBA071);
        int y = 43;
        // The stage title wraps to the same 142-unit column and starts at y 43, one 10-pixel row
        // per wrapped line.
        for (String line : this.field_146289_q.func_78271_c(Tr.decode(TITLES[this.progress.stage]), 142)) { this.text(line, 20, y, INK); y += 10; }
        int i = this.page * LINES_PER_PAGE, yy = 77;
        while (i < Math.min(this.lines.size(), (this.page + 1) * LINES_PER_PAGE)) { this.text(this.lines.get(i), 20, yy, INK); i++; yy += 10; }
        String counter = (this.page + 1) + " / " + this.pageCount();
        // Centres the page counter on x 93 by subtracting half its rendered width.
        this.text(counter, 93 - this.field_146289_q.func_78256_a(counter) / 2, 205 + 4, 0x80633E);
        boolean npc = this.state.func_74762_e("Npc") >= 0;
        String role = this.state.func_74779_i("Role");
        // A service role sets the heading. Otherwise the smith flag and then the NPC presence
        // choose between the smith, Keeper and village headings.
        String ledger = "hunter".equals(role) ? Tr.s("Hunter's ledger") : "healer".equals(role) ? Tr.s("Healer's ledger") : "farmer".equals(role) ? Tr.s("Farmer's ledger") : "guardian".equals(role) ? Tr.s("Guardian's ledger") : null;
        this.text(ledger != null ? ledger : this.state.func_74767_n("Smith") ? Tr.s("Smith's ledger") : npc ? Tr.s("Keeper's ledger") : Tr.s("Village records"), 196, 20, INK);
        this.func_73734_a(196, 36, 339, 37, 0xFFBBA071);
        this.text(Tr.s("Village trust: %s", this.progress.trust), 196, 46, INK);
        this.text(Tr.s("Rewards: %s bread", this.progress.pendingBread), 196, 58, INK);
        // Continues the rewards line above with a nine-space indent and adds an item count only
        // when pending items exist.
        this.text(("         " + Tr.s("%s fragments", this.progress.pendingFragments) + (this.progress.pendingItems.isEmpty() ? "" : Tr.s(", +%s items", this.progress.pendingItems.size()))), 196, 69, INK);
        this.text(Tr.s("Repair voucher: %s", this.progress.repairVoucher ? Tr.s("ready") : Tr.s("none")), 196, 80, 0x80633E);
        // The hint fills the empty button area when there is no NPC, or when a smith has not yet
        // unlocked commissions.
        if (!npc || (this.state.func_74767_n("Smith") && this.progress.stage < 5))
        {
            String hint = !npc ? Tr.s("Visit a Keeper or Smith to hand in quests, collect rewards or request equipment.") : Tr.s("Return the courier satchel to unlock commissions.");
            int hintY = 103;
            for (String line : this.field_146289_q.func_78271_c(Tr.decode(hint), 140)) { this.text(line, 196, hintY, INK); hintY += 10; }
        }
        // Buttons are drawn inside the same transform, with book-space mouse coordinates, so they
        // scale with the book and hover correctly.
        super.func_73863_a(this.bookMouseX(mouseX), this.bookMouseY(mouseY), ticks);
        // Pops the matrix pushed at the start of drawing, so the transform does not leak into
        // later rendering.
        GlStateManager.func_179121_F();
    }

    /**
     * Every piece of drawn text passes through Tr.decode first.
     */
    private void text(String s, int x, int y, int color) { this.field_146289_q.func_78276_b(Tr.decode(s), x, y, color); }

    /**
     * Flat parchment-style button. It draws in whatever transform is active and expects the mouse
     * position in that same space.
     */
    private static final class BookButton extends GuiButton
    {
        /**
         * The label is decoded once, here, rather than on each frame.
         */
        BookButton(int id, int x, int y, int width, int height, String label) { super(id, x, y, width, height, Tr.decode(label)); }
        @Override public void func_191745_a(Minecraft mc, int mx, int my, float ticks)
        {
            // Hidden buttons draw nothing and do not update their hover state.
            if (!this.field_146125_m) return;
            // Hover is recomputed every frame from the book-space mouse position, with the right
            // and bottom edges excluded.
            this.field_146123_n = mx >= this.field_146128_h && my >= this.field_146129_i && mx < this.field_146128_h + this.field_146120_f && my < this.field_146129_i + this.field_146121_g;
            // The darker hover colours apply only to enabled buttons; disabled ones keep the idle
            // look even when hovered.
            this.func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, (this.field_146124_l && this.field_146123_n) ? 0xFF947348 : 0xFFB29A70);
            // An inner fill inset by one pixel leaves the outer rectangle showing as a 1-pixel
            // border.
            this.func_73734_a(this.field_146128_h + 1, this.field_146129_i + 1, this.field_146128_h + this.field_146120_f - 1, this.field_146129_i + this.field_146121_g - 1, (this.field_146124_l && this.field_146123_n) ? 0xFFE2CC99 : 0xFFEBDDB8);
            // Shrink the label so it fits inside the button
            float fit = Math.min(1.0F, (this.field_146120_f - 8.0F) / Math.max(1, mc.field_71466_p.func_78256_a(this.field_146126_j)));
            // Text wider than the button minus 8 pixels is shrunk; a 70-wide button with an
            // 80-pixel label gets fit = 62 / 80 = 0.775. The max(1, ...) guard keeps an empty
            // label from dividing by zero.
            GlStateManager.func_179094_E(); GlStateManager.func_179109_b(this.field_146128_h + this.field_146120_f / 2.0F, this.field_146129_i + (this.field_146121_g - 8.0F * fit) / 2.0F, 0.0F);
            // Drawing at minus half the text width, after translating to the button centre,
            // centres the label; disabled buttons use a faded colour instead of INK.
            GlStateManager.func_179152_a(fit, fit, 1.0F); mc.field_71466_p.func_78276_b(this.field_146126_j, -mc.field_71466_p.func_78256_a(this.field_146126_j) / 2, 0, this.field_146124_l ? INK : 0xA08B6D); GlStateManager.func_179121_F();
        }
    }
}
