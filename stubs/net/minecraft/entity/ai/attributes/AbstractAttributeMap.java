// Stand-in for the Minecraft class net.minecraft.entity.ai.attributes.AbstractAttributeMap: holds only what the mod uses.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.Multimap;

/** The attributes registered on one entity, by name. */
public class AbstractAttributeMap {
    private final Map<String, IAttributeInstance> byName = new LinkedHashMap<>();

    public IAttributeInstance func_111151_a(IAttribute attribute) { return byName.get(attribute.func_111108_a()); }
    public IAttributeInstance func_111152_a(String name) { return byName.get(name); }
    public Collection<IAttributeInstance> func_111146_a() { return byName.values(); }

    public IAttributeInstance func_111150_b(IAttribute attribute) {
        if (byName.containsKey(attribute.func_111108_a())) throw new IllegalArgumentException("Attribute is already registered!");
        IAttributeInstance instance = new ModifiableAttributeInstance(attribute);
        byName.put(attribute.func_111108_a(), instance);
        return instance;
    }

    /** Removes the given modifiers (by id) from the named attributes. */
    public void func_111148_a(Multimap<String, AttributeModifier> modifiers) {
        for (Map.Entry<String, AttributeModifier> e : modifiers.entries()) {
            IAttributeInstance i = byName.get(e.getKey());
            if (i != null) i.func_111124_b(e.getValue());
        }
    }

    /** Applies the given modifiers to the named attributes, replacing any with the same id. */
    public void func_111147_b(Multimap<String, AttributeModifier> modifiers) {
        for (Map.Entry<String, AttributeModifier> e : modifiers.entries()) {
            IAttributeInstance i = byName.get(e.getKey());
            if (i != null) { i.func_111124_b(e.getValue()); i.func_111121_a(e.getValue()); }
        }
    }
}
