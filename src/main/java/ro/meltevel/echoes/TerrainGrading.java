package ro.meltevel.echoes;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Shared grading math for structure pads: heightmaps, boolean pad rasters, distance rings and
 *  the world edits that fill or cut columns to their target heights. */
public final class TerrainGrading {
    private TerrainGrading() {}

    /** Height of the first non-clearable block in each column over a size x size area (stops at 0). */
    public static int[][] groundHeights(World w, int x, int z, int size, boolean trees) {
        int[][] g = new int[size][size];
        for (int dx = 0; dx < size; dx++) {
            for (int dz = 0; dz < size; dz++) {
                // The scan starts one block below the heightmap position, so the value is the y of
                // a block, not the air above it; columns that are clearable all the way down end
                // at 0.
                BlockPos p = w.func_175645_m(new BlockPos(x + dx, 0, z + dz)).func_177977_b();
                while (p.func_177956_o() > 0 && StructureTerrain.clearable(w.func_180495_p(p), trees)) {
                    p = p.func_177977_b();
                }
                g[dx][dz] = p.func_177956_o();
            }
        }
        return g;
    }

    public static boolean[][] pad(int size) {
        return new boolean[size][size];
    }

    /** Mark the pad footprint (plus an open margin) of a box whose top-left local corner is (x, z),
     *  clipped to the raster. */
    public static void mark(boolean[][] pad, int x, int z, int w, int d, int margin) {
        int size = pad.length;
        // Clipped to [0, size) on both axes, so a box partly or wholly outside the raster marks
        // only its inside cells, or none.
        for (int dx = Math.max(0, x - margin); dx < Math.min(size, x + w + margin); dx++) {
            for (int dz = Math.max(0, z - margin); dz < Math.min(size, z + d + margin); dz++) {
                pad[dx][dz] = true;
            }
        }
    }

    /** Chebyshev distance from every cell to the nearest pad cell (Integer.MAX_VALUE when no pad). */
    public static int[][] distance(boolean[][] pad) {
        int size = pad.length;
        int[][] out = new int[size][size];
        java.util.ArrayDeque<int[]> queue = new java.util.ArrayDeque<>();
        for (int[] row : out) {
            java.util.Arrays.fill(row, Integer.MAX_VALUE);
        }
        // Multi-source breadth-first fill: every pad cell starts at 0 and all eight neighbours
        // cost 1, which gives Chebyshev rather than Manhattan rings. With no pad cell the queue
        // stays empty and every cell keeps Integer.MAX_VALUE.
        for (int x = 0; x < size; x++) {
            for (int z = 0; z < size; z++) {
                if (pad[x][z]) {
                    out[x][z] = 0;
                    queue.add(new int[]{x, z});
                }
            }
        }
        while (!queue.isEmpty()) {
            int[] c = queue.poll();
            for (int i = -1; i <= 1; i++) {
                for (int j = -1; j <= 1; j++) {
                    int nx = c[0] + i;
                    int nz = c[1] + j;
                    // Only strictly shorter distances are written and re-queued, so each cell
                    // settles once at its nearest ring and the fill ends.
                    if (nx >= 0 && nz >= 0 && nx < size && nz < size && out[nx][nz] > out[c[0]][c[1]] + 1) {
                        out[nx][nz] = out[c[0]][c[1]] + 1;
                        queue.add(new int[]{nx, nz});
                    }
                }
            }
        }
        return out;
    }

    /** Median ground height under the pad, or -1 when the pad is empty. */
    public static int median(int[][] ground, boolean[][] pad) {
        int n = 0;
        for (boolean[] row : pad) {
            for (boolean p : row) {
                if (p) {
                    n++;
                }
            }
        }
        if (n == 0) {
            return -1;
        }
        int[] heights = new int[n];
        int k = 0;
        // Assumes ground is at least as large as pad on both axes, since both are indexed by the
        // pad's cells.
        for (int a = 0; a < pad.length; a++) {
            for (int b = 0; b < pad.length; b++) {
                if (pad[a][b]) {
                    heights[k++] = ground[a][b];
                }
            }
        }
        java.util.Arrays.sort(heights);
        // Upper median for an even count: heights {3, 5, 7, 9} give 7.
        return heights[n / 2];
    }

    /** Target surface height for one cell: the natural ground clamped to within {@code dist} blocks
     *  of the pad top, so the slope away from the pad rises or falls at most one block per ring. */
    public static int target(int ground, int padTop, int dist) {
        // Cells that no pad ring reaches keep their natural ground height.
        if (dist == Integer.MAX_VALUE) {
            return ground;
        }
        // Clamps the ground into [padTop - dist, padTop + dist]: with padTop 70 and dist 3, ground
        // 80 gives 73, ground 60 gives 67, and ground 71 stays 71.
        return Math.max(padTop - dist, Math.min(padTop + dist, ground));
    }

    /** Material to fill upward with: sand and rock-like tops keep their own block, soil tops and
     *  anything else fill with dirt. */
    public static IBlockState filler(IBlockState top) {
        net.minecraft.block.Block b = top.func_177230_c();
        if (b == net.minecraft.init.Blocks.field_150354_m) {
            return top;
        }
        if (b == net.minecraft.init.Blocks.field_150349_c || b == net.minecraft.init.Blocks.field_150391_bh
                || b == net.minecraft.init.Blocks.field_150346_d || b == net.minecraft.init.Blocks.field_150433_aE
                || b == net.minecraft.init.Blocks.field_150351_n) {
            return net.minecraft.init.Blocks.field_150346_d.func_176223_P();
        }
        if (b == net.minecraft.init.Blocks.field_150348_b || b == net.minecraft.init.Blocks.field_150322_A
                || b == net.minecraft.init.Blocks.field_180395_cM || b == net.minecraft.init.Blocks.field_150405_ch
                || b == net.minecraft.init.Blocks.field_150406_ce) {
            return top;
        }
        return net.minecraft.init.Blocks.field_150346_d.func_176223_P();
    }

    /** Grade a pad's area over a size x size heightmap: every column gets its target height,
     *  filled upward or cut down to air. */
    public static int[][] grade(World w, int x, int z, int[][] ground, boolean[][] pad, int padTop) {
        int size = ground.length;
        // Ring 0 is the pad itself, so every pad cell is graded to exactly padTop.
        int[][] dist = distance(pad);
        int[][] result = new int[size][size];
        for (int dx = 0; dx < size; dx++) {
            for (int dz = 0; dz < size; dz++) {
                result[dx][dz] = target(ground[dx][dz], padTop, dist[dx][dz]);
            }
        }
        return apply(w, x, z, ground, result);
    }

    /** Apply a prepared target raster: fill upward over columns that rose (material chosen from the
     *  column's top block), cut down to air over columns that fell, and re-place the old top block
     *  at the target level of every changed column. */
    static int[][] apply(World w, int x, int z, int[][] ground, int[][] result) {
        int size = ground.length;
        for (int dx = 0; dx < size; dx++) {
            for (int dz = 0; dz < size; dz++) {
                int y = ground[dx][dz];
                int target = result[dx][dz];
                if (target == y) {
                    continue;
                }
                // Read before any edit, because the old top block is moved to the new surface at
                // the end.
                IBlockState top = w.func_180495_p(new BlockPos(x + dx, y, z + dz));
                if (target > y) {
                    IBlockState fill = filler(top);
                    // Fills y through target - 1; the old top is placed at target after this
                    // branch.
                    for (int ty = y; ty < target; ty++) {
                        w.func_180501_a(new BlockPos(x + dx, ty, z + dz), fill, 2);
                    }
                } else {
                    // Clears from the old top down to target + 1; target itself is overwritten by
                    // the old top below.
                    for (int ty = y; ty > target; ty--) {
                        w.func_180501_a(new BlockPos(x + dx, ty, z + dz), net.minecraft.init.Blocks.field_150350_a.func_176223_P(), 2);
                    }
                    // surface decoration anchored at the old top must not float
                    for (int ty = y + 1; StructureTerrain.soft(w.func_180495_p(new BlockPos(x + dx, ty, z + dz)))
                            && !w.func_175623_d(new BlockPos(x + dx, ty, z + dz)); ty++) {
                        w.func_180501_a(new BlockPos(x + dx, ty, z + dz), net.minecraft.init.Blocks.field_150350_a.func_176223_P(), 2);
                    }
                }
                // Both branches end here, so a rising column is capped with its original top and a
                // falling one has it set at the lower level.
                w.func_180501_a(new BlockPos(x + dx, target, z + dz), top, 2);
            }
        }
        return result;
    }

    /** One graded footprint zone: the buildable rectangle and its own level. */
    public static final class Zone {
        public final int x;
        public final int z;
        public final int w;
        public final int d;
        public int level;

        public Zone(int x, int z, int w, int d) {
            this.x = x;
            this.z = z;
            this.w = w;
            this.d = d;
        }
    }

    /** Chebyshev gap between two zone rectangles (0 when they touch or overlap). */
    static int gap(Zone a, Zone b) {
        int gx = Math.max(0, Math.max(a.x - (b.x + b.w), b.x - (a.x + a.w)));
        int gz = Math.max(0, Math.max(a.z - (b.z + b.d), b.z - (a.z + a.d)));
        return Math.max(gx, gz);
    }

    /** Levels for several zones at once: seeded one above each zone's median ground height, then
     *  relaxed so no two zones differ by more than their rectangle gap plus one block. */
    public static void level(int[][] ground, List<Zone> zones) {
        for (Zone zone : zones) {
            int[] h = new int[zone.w * zone.d];
            int k = 0;
            for (int dx = zone.x; dx < zone.x + zone.w; dx++) {
                for (int dz = zone.z; dz < zone.z + zone.d; dz++) {
                    h[k++] = ground[dx][dz];
                }
            }
            java.util.Arrays.sort(h);
            // One block above the zone's upper median ground. Each zone rectangle has to lie
            // inside ground, since it is indexed with no clipping; an empty zone (w or d of 0)
            // would make the median read fail.
            zone.level = h[h.length / 2] + 1;
        }
        // Pairwise relaxation, capped at 24 passes; fixing one pair can break another, so the loop
        // only stops early on a pass with no change.
        for (int pass = 0; pass < 24; pass++) {
            boolean changed = false;
            for (int i = 0; i < zones.size(); i++) {
                for (int j = i + 1; j < zones.size(); j++) {
                    Zone a = zones.get(i);
                    Zone b = zones.get(j);
                    // Zones that touch or overlap may differ by 1; each extra block of gap allows
                    // one more.
                    int allowed = gap(a, b) + 1;
                    int diff = a.level - b.level;
                    if (Math.abs(diff) > allowed) {
                        int excess = Math.abs(diff) - allowed;
                        // The higher zone drops by the larger half of the excess. Levels 80 and 70
                        // with gap 2 allow 3, leaving an excess of 7: 80 drops 4 and 70 rises 3,
                        // so both end at 76 and 73.
                        int lower = (excess + 1) / 2;
                        int higher = excess - lower;
                        if (diff > 0) {
                            a.level -= lower;
                            b.level += higher;
                        } else {
                            a.level += higher;
                            b.level -= lower;
                        }
                        changed = true;
                    }
                }
            }
            if (!changed) {
                break;
            }
        }
    }

    /** Coverage raster: each cell holds the index of the first zone whose rectangle contains it
     *  (rectangles win over margins), otherwise the first zone whose margin covers it, else -1. */
    public static int[][] zoneIds(int size, List<Zone> zones, int margin) {
        int[][] ids = new int[size][size];
        for (int[] row : ids) {
            java.util.Arrays.fill(row, -1);
        }
        // Rectangles are stamped in a first pass so that no zone's margin can take a cell inside
        // another zone's rectangle. Where rectangles overlap, the lower index wins.
        for (int i = 0; i < zones.size(); i++) {
            Zone z = zones.get(i);
            for (int dx = Math.max(0, z.x); dx < Math.min(size, z.x + z.w); dx++) {
                for (int dz = Math.max(0, z.z); dz < Math.min(size, z.z + z.d); dz++) {
                    if (ids[dx][dz] < 0) {
                        ids[dx][dz] = i;
                    }
                }
            }
        }
        for (int i = 0; i < zones.size(); i++) {
            Zone z = zones.get(i);
            for (int dx = Math.max(0, z.x - margin); dx < Math.min(size, z.x + z.w + margin); dx++) {
                for (int dz = Math.max(0, z.z - margin); dz < Math.min(size, z.z + z.d + margin); dz++) {
                    if (ids[dx][dz] < 0) {
                        ids[dx][dz] = i;
                    }
                }
            }
        }
        return ids;
    }

    public static boolean[][] padOf(int[][] ids) {
        boolean[][] pad = new boolean[ids.length][ids.length];
        for (int x = 0; x < ids.length; x++) {
            for (int z = 0; z < ids.length; z++) {
                pad[x][z] = ids[x][z] >= 0;
            }
        }
        return pad;
    }

    /** Multi-zone grading: every column takes the level of the zone its distance ring grew from,
     *  never more than its ring distance away from that level, then filled/cleared like {@link #grade}. */
    public static int[][] gradeZones(World w, int x, int z, int[][] ground, List<Zone> zones, int margin) {
        int size = ground.length;
        int[][] ids = zoneIds(size, zones, margin);
        int[][] dist = new int[size][size];
        int[][] lvl = new int[size][size];
        java.util.ArrayDeque<int[]> queue = new java.util.ArrayDeque<>();
        for (int[] row : dist) {
            java.util.Arrays.fill(row, Integer.MAX_VALUE);
        }
        // Every covered cell (rectangle or margin) is a seed at distance 0 carrying its zone's
        // level.
        for (int a = 0; a < size; a++) {
            for (int b = 0; b < size; b++) {
                if (ids[a][b] >= 0) {
                    dist[a][b] = 0;
                    lvl[a][b] = zones.get(ids[a][b]).level;
                    queue.add(new int[]{a, b});
                }
            }
        }
        while (!queue.isEmpty()) {
            int[] c = queue.poll();
            for (int i = -1; i <= 1; i++) {
                for (int j = -1; j <= 1; j++) {
                    int na = c[0] + i;
                    int nb = c[1] + j;
                    if (na >= 0 && nb >= 0 && na < size && nb < size && dist[na][nb] > dist[c[0]][c[1]] + 1) {
                        dist[na][nb] = dist[c[0]][c[1]] + 1;
                        // A cell takes the level of the seed whose ring reached it first, which
                        // depends on queue order when two zones are equally near.
                        lvl[na][nb] = lvl[c[0]][c[1]];
                        queue.add(new int[]{na, nb});
                    }
                }
            }
        }
        int[][] result = new int[size][size];
        for (int a = 0; a < size; a++) {
            for (int b = 0; b < size; b++) {
                // level - 1 is the pad top, so seeded cells grade to one below the zone level;
                // level was set one above the median ground. Cells no seed reaches keep
                // Integer.MAX_VALUE and their ground, and lvl stays 0 there.
                result[a][b] = target(ground[a][b], lvl[a][b] - 1, dist[a][b]);
            }
        }
        return apply(w, x, z, ground, result);
    }

    /** Cut every clearable block above the surface up to {@code upTo} within {@code radius} rings
     *  of the pad. Ring 0 is the pad itself. */
    public static void clearNear(World w, int x, int z, int[][] top, boolean[][] pad, int radius, int upTo, boolean trees) {
        int[][] dist = distance(pad);
        for (int dx = 0; dx < top.length; dx++) {
            for (int dz = 0; dz < top.length; dz++) {
                if (dist[dx][dz] > radius) {
                    continue;
                }
                // Only blocks strictly above the column's surface and strictly below upTo are
                // looked at.
                for (int y = top[dx][dz] + 1; y < upTo; y++) {
                    BlockPos p = new BlockPos(x + dx, y, z + dz);
                    // Air is skipped so the world is only written where a clearable block is
                    // actually removed.
                    if (w.func_175623_d(p) || !StructureTerrain.clearable(w.func_180495_p(p), trees)) {
                        continue;
                    }
                    w.func_180501_a(p, net.minecraft.init.Blocks.field_150350_a.func_176223_P(), 2);
                }
            }
        }
    }
}
