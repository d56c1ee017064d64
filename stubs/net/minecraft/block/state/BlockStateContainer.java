// Stand-in for the Minecraft class net.minecraft.block.state.BlockStateContainer: holds only what the mod uses.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

/** Holds a block's properties and hands out one shared state per combination of values. */
public class BlockStateContainer {
    private final Block block;
    private final List<IProperty<?>> properties;
    private final Map<List<Comparable<?>>, StateImplementation> states = new HashMap<>();

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        // The given order is kept; the game's container sorts properties by name, so its state and
        // getValidStates order can differ.
        this.properties = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(properties)));
    }

    /**
     * Built on demand from each property's first value; the game creates every state in its
     * constructor and returns the first of them.
     */
    public IBlockState getBaseState() {
        List<Comparable<?>> values = new ArrayList<>();
        for (IProperty<?> p : properties) values.add(p.func_177700_c().iterator().next());
        return state(values);
    }

    /** Every state of the block, in property-value order (used for meta numbers). */
    public List<IBlockState> getValidStates() {
        List<IBlockState> all = new ArrayList<>();
        all.add(getBaseState());
        for (IProperty<?> p : properties) {
            List<IBlockState> next = new ArrayList<>();
            for (IBlockState s : all) for (Object v : p.func_177700_c()) next.add(((StateImplementation) s).with(p, (Comparable<?>) v));
            all = next;
        }
        return all;
    }

    private synchronized StateImplementation state(List<Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> new StateImplementation(new ArrayList<>(v)));
    }

    public class StateImplementation implements IBlockState {
        private final List<Comparable<?>> values;

        StateImplementation(List<Comparable<?>> values) { this.values = values; }

        public Block func_177230_c() { return block; }
        public Collection<IProperty<?>> func_177227_a() { return properties; }

        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            int i = properties.indexOf(property);
            if (i < 0) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
            return (T) values.get(i);
        }

        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            return with(property, value);
        }

        IBlockState with(IProperty<?> property, Comparable<?> value) {
            int i = properties.indexOf(property);
            if (i < 0) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
            if (!property.func_177700_c().contains(value))
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
            List<Comparable<?>> v = new ArrayList<>(values);
            v.set(i, value);
            return state(v);
        }

        /**
         * Prints as name{prop=VALUE, ...} with enum constant names, not the game's
         * name[prop=value,...] form.
         */
        public String toString() {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i < properties.size(); i++) m.put(properties.get(i).func_177701_a(), values.get(i));
            return block.getRegistryName() + (m.isEmpty() ? "" : m.toString());
        }
    }
}
