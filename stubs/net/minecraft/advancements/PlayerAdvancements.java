// Stand-in for the Minecraft class net.minecraft.advancements.PlayerAdvancements: holds only what the mod uses.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlayerAdvancements {
    private final Map<Advancement, Set<String>> progress = new HashMap<>();

    public boolean func_192750_a(Advancement adv, String criterion) {
        if (!adv.criteria.contains(criterion) || isDone(adv)) return false;
        boolean added = progress.computeIfAbsent(adv, a -> new HashSet<>()).add(criterion);
        if (added && isDone(adv)) System.out.println("[advancement] " + adv.id + " made");
        return added;
    }

    public boolean isDone(Advancement adv) {
        Set<String> got = progress.get(adv);
        // All criteria must be met here; real requirements may accept one of a group.
        return got != null && got.containsAll(adv.criteria);
    }
}
