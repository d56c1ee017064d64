// Stand-in for the Minecraft class net.minecraft.world.BossInfoServer: holds only what the mod uses.
package net.minecraft.world;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

/** A boss bar: the players who see it and its fill. */
public class BossInfoServer extends BossInfo {
    private final Set<EntityPlayerMP> players = new LinkedHashSet<>();

    public BossInfoServer(ITextComponent name, Color color, Overlay overlay) { super(name, color, overlay); }

    /**
     * Only records; Minecraft also sends the bar.
     */
    public void func_186760_a(EntityPlayerMP player) { players.add(player); }

    public void func_186761_b(EntityPlayerMP player) { players.remove(player); }
}
