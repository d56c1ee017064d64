// Stand-in for the Forge class net.minecraftforge.event.entity.player.PlayerInteractEvent: holds only what the mod uses.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted before a player's right click acts; cancelled, the host returns the cancellation result instead. */
public class PlayerInteractEvent extends PlayerEvent {
    private final EnumHand hand;
    private final BlockPos pos;
    private final EnumFacing face;
    private EnumActionResult cancellationResult = EnumActionResult.PASS;

    private PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {
        super(player); this.hand = hand; this.pos = pos; this.face = face;
    }

    private static BlockPos at(Entity e) {
        return new BlockPos((int) Math.floor(e.field_70165_t), (int) Math.floor(e.field_70163_u), (int) Math.floor(e.field_70161_v));
    }

    public EnumHand getHand() { return hand; }

    public ItemStack getItemStack() { return getEntityPlayer().func_184586_b(hand); }

    public BlockPos getPos() { return pos; }

    public EnumFacing getFace() { return face; }

    public World getWorld() { return getEntityPlayer().field_70170_p; }

    public void setCancellationResult(EnumActionResult result) { cancellationResult = result; }

    /** Right click on a block, before the block is activated and the item used on it. */
    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face, Vec3d hitVec) {
            // hitVec is ignored and there are no useBlock or useItem results; in Forge a listener
            // can deny either step alone.
            super(player, hand, pos, face);
        }
    }

    /** Right click with an item in the air, before the item is used. */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(EntityPlayer player, EnumHand hand) { super(player, hand, at(player), null); }
    }

    /** Right click on an entity, before the entity handles it. */
    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(EntityPlayer player, EnumHand hand, Entity target) {
            super(player, hand, at(target), null);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }
}
