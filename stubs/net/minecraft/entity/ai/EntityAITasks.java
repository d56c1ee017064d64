// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAITasks: holds only what the mod uses.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Prioritised AI tasks: each update stops tasks that may no longer run, starts ready ones, then updates running ones. */
public class EntityAITasks {
    public final Set<EntityAITaskEntry> field_75782_a = new LinkedHashSet<>();

    public class EntityAITaskEntry {
        public final EntityAIBase field_75733_a;
        public final int field_75731_b;
        public boolean field_75730_c;

        public EntityAITaskEntry(int priority, EntityAIBase task) {
            field_75731_b = priority;
            field_75733_a = task;
        }
    }

    public void func_75776_a(int priority, EntityAIBase task) { field_75782_a.add(new EntityAITaskEntry(priority, task)); }

    public void func_85156_a(EntityAIBase task) {
        Iterator<EntityAITaskEntry> it = field_75782_a.iterator();
        while (it.hasNext()) {
            EntityAITaskEntry e = it.next();
            if (e.field_75733_a != task) continue;
            if (e.field_75730_c) task.func_75251_c();
            it.remove();
        }
    }

    /**
     * This runs every check on each call, while Minecraft rechecks start conditions only every
     * third tick.
     */
    public void func_75774_a() {
        List<EntityAITaskEntry> sorted = new ArrayList<>(field_75782_a);
        sorted.sort(Comparator.comparingInt(e -> e.field_75731_b));
        for (EntityAITaskEntry e : sorted) {
            if (e.field_75730_c && (!canUse(e, sorted) || !e.field_75733_a.func_75253_b())) {
                e.field_75730_c = false;
                e.field_75733_a.func_75251_c();
            }
        }
        for (EntityAITaskEntry e : sorted) {
            if (!e.field_75730_c && canUse(e, sorted) && e.field_75733_a.func_75250_a()) {
                e.field_75730_c = true;
                e.field_75733_a.func_75249_e();
            }
        }
        for (EntityAITaskEntry e : sorted) if (e.field_75730_c && field_75782_a.contains(e)) e.field_75733_a.func_75246_d();
    }

    private boolean canUse(EntityAITaskEntry entry, List<EntityAITaskEntry> all) {
        for (EntityAITaskEntry other : all) {
            if (other == entry || !other.field_75730_c) continue;
            boolean shared = (entry.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) != 0;
            // Minecraft stops a task for any running, non-interruptible task with a larger
            // priority number, whether or not mutex bits are shared.
            if (entry.field_75731_b >= other.field_75731_b ? shared : shared && !other.field_75733_a.func_75252_g()) return false;
        }
        return true;
    }
}
