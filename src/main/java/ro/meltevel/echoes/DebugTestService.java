package ro.meltevel.echoes;

import java.util.Arrays;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** Carries out the debug screen's test requests on the server: one creature, every spawn egg, or every item. */
public final class DebugTestService {
    private DebugTestService() {}

    /**
     * With giveAll, mob "eggs" gives one egg per creature id and any other value gives every mod
     * item and block item; without giveAll, mob names a creature to spawn.
     */
    public static void handle(EntityPlayerMP player, String mob, boolean giveAll) {
        if (giveAll && "eggs".equals(mob)) {
            for (String id : ModItems.MOBS) give(player, egg(id));
        } else if (giveAll) {
            for (Item item : ModItems.ALL) give(player, new ItemStack(item));
            for (Item item : ModBlocks.ITEMS) give(player, new ItemStack(item));
        } else {
            spawn(player, mob);
        }
    }

    private static ItemStack egg(String id) {
        ItemStack egg = new ItemStack(Items.field_151063_bx);
        // The vanilla spawn egg is tagged with the id in the mod's namespace.
        ItemMonsterPlacer.func_185078_a(egg, new ResourceLocation(DaciaMod.ID, id));
        return egg;
    }

    private static void give(EntityPlayerMP player, ItemStack stack) {
        // What the inventory cannot hold is dropped at the player's feet.
        if (!player.field_71071_by.func_70441_a(stack) && !stack.func_190926_b())
            player.field_70170_p.func_72838_d(new EntityItem(player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, stack));
    }

    /** Spawns the creature two blocks in front of the player, as its spawn egg would. */
    private static void spawn(EntityPlayerMP player, String mob) {
        World world = player.field_70170_p;
        Vec3d look = player.func_70676_i(1.0F);
        // Only the horizontal look is used, scaled by 2: facing straight along +x puts the
        // creature at x + 2, at the player's feet height.
        double x = player.field_70165_t + look.field_72450_a * 2.0D;
        double y = player.field_70163_u;
        double z = player.field_70161_v + look.field_72449_c * 2.0D;
        // Resident ids go through ResidentEggs with their own egg instead of being built here.
        if (Arrays.asList(DacianPeople.RESIDENT_IDS).contains(mob)) {
            ResidentEggs.spawn(world, egg(mob), x, y, z);
            return;
        }
        Entity entity = EntityList.func_188429_b(new ResourceLocation(DaciaMod.ID, mob), world);
        // An id with no registered entity spawns nothing and reports nothing.
        if (entity == null) return;
        entity.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
        // Bosses set up without an encounter through func_180482_a stand alone.
        if (entity instanceof EntityLiving)
            ((EntityLiving) entity).func_180482_a(world.func_175649_E(entity.func_180425_c()), null);
        world.func_72838_d(entity);
    }
}
