// Stand-in for the Minecraft class net.minecraft.world.chunk.Chunk: holds only what the mod uses.
package net.minecraft.world.chunk;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/** A 16x256x16 column of block states with its height map and populated flag. */
public class Chunk {
    private static final List<IBlockState> ID_TO_STATE = new ArrayList<>();
    private static final Map<IBlockState, Character> STATE_TO_ID = new IdentityHashMap<>();

    public final int field_76635_g;
    public final int field_76647_h;
    private final char[][] sections = new char[16][];
    private final int[] heightMap = new int[256];
    private boolean populated;

    public Chunk(World world, int x, int z) { this.field_76635_g = x; this.field_76647_h = z; }

    private static synchronized char id(IBlockState state) {
        Character id = STATE_TO_ID.get(state);
        if (id == null) {
            if (ID_TO_STATE.isEmpty()) { ID_TO_STATE.add(Blocks.field_150350_a.func_176223_P()); STATE_TO_ID.put(ID_TO_STATE.get(0), (char) 0); }
            id = STATE_TO_ID.get(state);
            if (id == null) { id = (char) ID_TO_STATE.size(); ID_TO_STATE.add(state); STATE_TO_ID.put(state, id); }
        }
        return id;
    }

    private static synchronized IBlockState state(char id) {
        return id == 0 ? Blocks.field_150350_a.func_176223_P() : ID_TO_STATE.get(id);
    }

    /** The state at chunk-local x and z (masked with 15) and height y. */
    public IBlockState func_186032_a(int x, int y, int z) {
        if (y < 0 || y > 255) return Blocks.field_150350_a.func_176223_P();
        char[] s = sections[y >> 4];
        return s == null ? Blocks.field_150350_a.func_176223_P() : state(s[((y & 15) << 8) | ((z & 15) << 4) | (x & 15)]);
    }

    /** Host-internal: stores a state, keeps the height map; returns the old state, or null when out of range. */
    public IBlockState setState(int x, int y, int z, IBlockState state) {
        if (y < 0 || y > 255) return null;
        x &= 15; z &= 15;
        IBlockState old = func_186032_a(x, y, z);
        char id = id(state);
        char[] s = sections[y >> 4];
        if (s == null) {
            if (id == 0) return old;
            s = sections[y >> 4] = new char[4096];
        }
        s[((y & 15) << 8) | (z << 4) | x] = id;
        int col = (z << 4) | x;
        // Any non-air block raises the height map here; the real chunk counts only blocks that
        // stop light.
        if (id != 0 && y >= heightMap[col]) heightMap[col] = y + 1;
        else if (id == 0 && y == heightMap[col] - 1) {
            int h = y;
            while (h > 0 && func_186032_a(x, h - 1, z).func_177230_c() == Blocks.field_150350_a) h--;
            heightMap[col] = h;
        }
        return old;
    }

    /** Host-internal: whether the 16-high section holds any block. */
    public boolean hasSection(int section) { return sections[section] != null; }

    /** Host-internal: the y just above the highest non-air block of a column. */
    public int height(int x, int z) { return heightMap[((z & 15) << 4) | (x & 15)]; }

    /** The stand-in terrain: bedrock at 0, stone to 59, dirt 60-62, grass at 63, air above. */
    private static IBlockState flat(int y) {
        return (y == 0 ? Blocks.field_150357_h : y < 60 ? Blocks.field_150348_b : y < 63 ? Blocks.field_150346_d
                : y == 63 ? Blocks.field_150349_c : Blocks.field_150350_a).func_176223_P();
    }

    /** Host-internal: fills the chunk with the flat terrain. */
    public Chunk fillFlat() {
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = 0; y < 64; y++) setState(x, y, z, flat(y));
        return this;
    }

    /** Host-internal (saving): each cell that differs from the flat terrain, as index (y<<8|z<<4|x) and state. */
    public void diff(java.util.function.BiConsumer<Integer, IBlockState> out) {
        for (int i = 0; i < 65536; i++) {
            IBlockState state = func_186032_a(i & 15, i >> 8, (i >> 4) & 15);
            if (state != flat(i >> 8)) out.accept(i, state);
        }
    }

    public boolean func_177419_t() { return populated; }

    /** Host-internal: set once the chunk has been populated. */
    public void setPopulated(boolean populated) { this.populated = populated; }
}
