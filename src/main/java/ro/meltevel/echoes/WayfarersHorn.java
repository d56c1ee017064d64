/*
 * Lets a player summon one missing resident per use. func_77659_a runs call only for an
 * EntityPlayerMP and shows the message it returns. call walks ROLES in order and, for the first
 * role with no living DacianResident near the player, creates one, places it at the spot found by
 * spot and adds it to the world.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * Wayfarer's Horn: calls to the player the first of the residents
 * (Keeper, Smith, Hunter, Healer, Farmer) that is missing from the area.
 */
public final class WayfarersHorn extends Item {

    /**
     * The order is the summoning priority: if the Keeper and Smith are near but the rest are not,
     * the Hunter comes first. Each entry also forms the id "dacian_" + role and its name key.
     */
    public static final String[] ROLES = {"keeper", "smith", "hunter", "healer", "farmer"};

    public WayfarersHorn() {
        func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Both early returns give SUCCESS with the unchanged stack, so only the EntityPlayerMP
        // path sets the cooldown and summons.
        if (world.field_72995_K) return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        if (!(player instanceof EntityPlayerMP)) return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        EntityPlayerMP p = (EntityPlayerMP) player;
        // 3 seconds of cooldown.
        p.func_184811_cZ().func_185145_a(this, 60);
        p.func_146105_b(new TextComponentString(call(p)), true);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /** Summons the first role missing from the area and returns a message for the player. */
    public static String call(EntityPlayerMP p) {
        World w = p.field_70170_p;
        if (p.field_71093_bK != 0) return Tr.s("The horn only carries across the Overworld.");
        java.util.List<DacianResident> alive = w.func_72872_a(DacianResident.class,
                new AxisAlignedBB(p.func_180425_c()).func_72314_b(96, 40, 96));
        for (String role : ROLES) {
            boolean present = false;
            for (DacianResident x : alive)
                if (x.func_70089_S() && role.equals(DacianPeople.role(x))) { present = true; break; }
            if (present) continue;
            DacianResident d = DacianPeople.create("dacian_" + role, w);
            BlockPos at = spot(w, p);
            // Both lookups are checked before any setup, so a failed create or a lack of room
            // leaves the world unchanged.
            if (d == null || at == null)
                return Tr.s("There is no room to stand. Move to open ground and sound the horn again.");
            d.func_70012_b(at.func_177958_n() + 0.5, at.func_177956_o(), at.func_177952_p() + 0.5,
                    w.field_73012_v.nextFloat() * 360f, 0);
            d.spawnedFromEgg = true;
            d.func_180482_a(w.func_175649_E(at), null);
            d.func_110163_bv();
            d.func_175449_a(at, 24);
            w.func_72838_d(d);
            w.func_184133_a(null, p.func_180425_c(), SoundEvents.field_187679_dF,
                    SoundCategory.PLAYERS, 2.0f, 0.6f);
            return Tr.s("The horn is answered: %s joins you.", "@entity.dacia." + "dacian_" + role + ".name");
        }
        return Tr.s("A Keeper, a Smith, a Hunter, a Healer and a Farmer are already within earshot.");
    }

    /** A free spot two blocks high with a full block beneath, 2–4 blocks from the player. */
    private static BlockPos spot(World w, EntityPlayer p) {
        BlockPos o = p.func_180425_c();
        for (int r = 2; r <= 4; r++)
            for (EnumFacing f : EnumFacing.field_176754_o) {
                BlockPos c = o.func_177967_a(f, r);
                for (int dy = 3; dy >= -3; dy--) {
                    BlockPos s = c.func_177981_b(dy);
                    if (w.func_175623_d(s) && w.func_175623_d(s.func_177984_a())
                            && w.func_180495_p(s.func_177977_b()).func_185917_h()) return s;
                }
            }
        return null;
    }
}
