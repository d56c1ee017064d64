/*
 * Lets players found a trial site with a charter. place checks the dimension and the availability
 * rule, then takes one of two paths. MEMORIAL is stamped right away above the clicked block. Every
 * other kind gets a fixed footprint, a loaded-area check, a kind-specific terrain probe and
 * finally its builder. Probe failures are raw strings that reason turns into translatable phrases.
 * A null return means the site was founded and func_76185_a has been called on the CampaignData.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Trial sites: player-founded versions of the world-generated site kinds. A charter works only
 *  where that kind is not generated (structure generation off, or the kind disabled), or anywhere
 *  with trialSitesAlways, and only in the Overworld. */
public final class TrialSites {
    private TrialSites() {
    }

    public enum Kind {
        MEMORIAL("trial_memorial"), WATCHPOST("trial_watchpost"), CAIRN("trial_cairn"),
        HILLFORT("trial_hillfort"), SKY("trial_sky");

        public final String item;

        Kind(String item) {
            this.item = item;
        }

        /**
         * Each kind reads its own DaciaConfig flag; SKY falls through to the default branch and
         * reads skySanctuaries.
         */
        public boolean generated() {
            switch (this) {
                case MEMORIAL:
                    return DaciaConfig.outposts;
                case WATCHPOST:
                    return DaciaConfig.watchposts;
                case CAIRN:
                    return DaciaConfig.cairns;
                case HILLFORT:
                    return DaciaConfig.hillforts;
                default:
                    return DaciaConfig.skySanctuaries;
            }
        }

        /** Sentence subject: "This world already generates %s." */
        public String label() {
            // Each label is itself a marked string, so it can be passed as an argument into
            // another marked sentence; Tr escapes it and decodes the nested marker.
            switch (this) {
                case MEMORIAL:
                    return Tr.s("a memorial");
                case WATCHPOST:
                    return Tr.s("a courier watchpost");
                case CAIRN:
                    return Tr.s("a burial cairn");
                case HILLFORT:
                    return Tr.s("a ruined hillfort");
                default:
                    return Tr.s("a sky sanctuary");
            }
        }
    }

    /**
     * Any one of three conditions is enough: the always flag, the world-info flag func_76089_r
     * being false, or the kind's own flag being off. For example, with generation on, hillforts
     * enabled and the always flag off, HILLFORT is unavailable.
     */
    public static boolean available(World world, Kind kind) {
        return DaciaConfig.trialSitesAlways || !world.func_72912_H().func_76089_r() || !kind.generated();
    }

    /** The fixed footprint for a clicked block: {x0, z0, size, extra depth along z}. */
    private static int[] footprint(Kind kind, BlockPos c) {
        // place never calls this for MEMORIAL. Worked numbers for a click at x=100: WATCHPOST has
        // x0=95 and size 11, spanning 95..105 and centred on the click. CAIRN has x0=87 and size
        // 15, spanning 87..101, so the click lies near the far corner. HILLFORT is offset so that
        // its altar cell lands on the click. SKY is centred, and its extra 18 only widens the load
        // check along z.
        switch (kind) {
            case WATCHPOST:
                return new int[]{c.func_177958_n() - 5, c.func_177952_p() - 5, 11, 0};
            case CAIRN:
                return new int[]{c.func_177958_n() - 13, c.func_177952_p() - 13, 15, 0};
            case HILLFORT:
                return new int[]{c.func_177958_n() - Hillforts.ALTAR_X, c.func_177952_p() - Hillforts.ALTAR_Z, Hillforts.SIZE, 0};
            default:
                return new int[]{c.func_177958_n() - SkySanctuaries.CENTER, c.func_177952_p() - SkySanctuaries.CENTER, SkySanctuaries.SIZE, 18};
        }
    }

    /** Found the kind's site at the clicked block. Returns a failure line (the charter is kept),
     *  or null when the site was founded (the caller consumes the charter). */
    public static String place(EntityPlayerMP player, BlockPos clicked, Kind kind) {
        World world = player.field_70170_p;
        if (player.field_71093_bK != 0) {
            return Tr.s("Trial sites can only be founded in the Overworld.");
        }
        if (!available(world, kind)) {
            return Tr.s("This world already generates %s. Trial charters work only where that generation is switched off, or with trialSitesAlways in config/dacia.cfg.", kind.label());
        }
        CampaignData data = CampaignData.get(world);
        if (kind == Kind.MEMORIAL) {
            // The memorial stone goes one block above the clicked block, in the air cell checked
            // below.
            BlockPos stone = clicked.func_177984_a();
            if (data.inVillage(stone)) {
                return Tr.s("A village already has its memorial.");
            }
            if (!world.func_180495_p(clicked).func_185917_h() || !world.func_175623_d(stone)) {
                return Tr.s("Use the charter on the top of a solid block with open air above it.");
            }
            world.func_180501_a(stone, ModBlocks.MEMORIAL_STONE.func_176223_P(), 2);
            // The lantern is skipped silently when the cell above the stone is occupied; the
            // memorial is still founded.
            if (world.func_175623_d(stone.func_177984_a())) {
                world.func_180501_a(stone.func_177984_a(), ModBlocks.SUN_LANTERN.func_176223_P(), 2);
            }
            // The key matches Kind.MEMORIAL.item, and the site is recorded at the stone's
            // position.
            data.site("trial_memorial", stone);
            data.func_76185_a();
            return null;
        }
        int[] f = footprint(kind, clicked);
        // cheap load guard: never stamp into unloaded chunks
        if (!world.func_175707_a(new BlockPos(f[0] - 1, 0, f[1] - 1), new BlockPos(f[0] + f[2], 255, f[1] + f[2] + f[3]))) {
            return Tr.s("The surrounding land is not loaded yet. Wait a moment and try again.");
        }
        int x = f[0], z = f[1];
        String problem = null;
        switch (kind) {
            case CAIRN:
                problem = BurialCairns.problem(world, x, z, false);
                break;
            case HILLFORT:
                problem = Hillforts.problem(world, x, z);
                break;
            case SKY:
                problem = SkySanctuaries.problem(world, x, z);
                break;
            default: // WATCHPOST
                // A watchpost needs the 11x11 area to be dry and findFloor to return a
                // non-negative height. Otherwise it reports the same raw string that reason maps
                // to its level-ground phrase.
                if (!StructureTerrain.dry(world, x, z, 11) || StructureTerrain.findFloor(world, x, z, 11, 11, 10) < 0) {
                    problem = "no level dry ground";
                }
                break;
        }
        if (problem != null) {
            // The probes return plain English strings; reason turns known ones into translatable
            // phrases and everything else into a generic phrase.
            return Tr.s("The ground here will not do: %s.", reason(problem));
        }
        boolean built;
        switch (kind) {
            case WATCHPOST:
                built = CourierWatchposts.build(world, x, z);
                break;
            case CAIRN:
                built = BurialCairns.build(world, x, z, false);
                break;
            case HILLFORT:
                built = Hillforts.build(world, x, z);
                break;
            default:
                built = SkySanctuaries.build(world, x, z);
                break;
        }
        if (!built) { // the builder refused at placement
            // "blocked" has no case in reason, so this always shows the generic "something is in
            // the way" phrase.
            return Tr.s("The ground here will not do: %s.", reason("blocked"));
        }
        data.func_76185_a();
        return null;
    }

    /**
     * The switch matches exact probe strings, so a reworded probe message falls back to the
     * default phrase. place only calls this with a non-null string, which a String switch needs.
     */
    static String reason(String problem) {
        switch (problem) {
            case "already built":
                return Tr.s("a cairn is already here");
            case "quota or water biome":
                return Tr.s("water biome");
            case "water biome in footprint":
                return Tr.s("it touches a water biome");
            case "hillside too uneven to bury the chamber":
                return Tr.s("the hillside is too uneven to bury the chamber");
            case "terrain too low":
                return Tr.s("the ground is too low to bury the chamber");
            case "container in volume":
                return Tr.s("a chest or other container is in the way");
            case "water, lava or placed block in volume":
                return Tr.s("water, lava or placed blocks are in the way");
            case "stair tunnel blocked":
                return Tr.s("the stair tunnel is blocked");
            case "hatch position blocked":
                return Tr.s("the hatch position is blocked");
            case "water, river or ice in the footprint":
                return Tr.s("water, a river or ice is in the footprint");
            case "terrain too steep or not natural ground":
                return Tr.s("the terrain is too steep or not natural ground");
            case "no level dry ground":
                return Tr.s("it needs level, dry ground");
            default:
                return Tr.s("something is in the way");
        }
    }
}
