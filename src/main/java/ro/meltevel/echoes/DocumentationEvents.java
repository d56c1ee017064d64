/*
 * Gives each player the Dacian Codex once, recording that in the player's campaign progress. It
 * tries at login and then once every 20 ticks of the player. A player who already holds the book
 * is marked as served and given nothing. Only the login attempt reports a full inventory, so the
 * message is not repeated every second.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** Gives each player the Dacian Codex once. */
@Mod.EventBusSubscriber(modid = "dacia")
public final class DocumentationEvents {

	private DocumentationEvents() { }

	@SubscribeEvent
	public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.player instanceof EntityPlayerMP) {
			deliver((EntityPlayerMP) event.player, true);
		}
	}

	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END
				|| !(event.player instanceof EntityPlayerMP)
				|| event.player.field_70170_p.field_72995_K || event.player.field_70173_aa % 20 != 0) {
			return;
		}
		deliver((EntityPlayerMP) event.player, false);
	}

	private static void deliver(EntityPlayerMP player, boolean reportFullInventory) {
		CampaignData data = CampaignData.get(player.field_70170_p);
		CampaignProgress progress = data.player(player.func_110124_au());
		if (progress.documentationReceived) {
			return;
		}
		if (hasBook(player)) {
			progress.documentationReceived = true;
			data.func_76185_a();
			return;
		}
		// If the whole stack does not fit, the flag stays unset and the next check a second later
		// tries again.
		if (CampaignService.giveWhole(player, new ItemStack(ModItems.DOCUMENTATION))) {
			progress.documentationReceived = true;
			data.func_76185_a();
		} else if (reportFullInventory) {
			player.func_145747_a(new TextComponentString(Tr.s("Make inventory space; Dacian Codex will be added automatically.")));
		}
	}

	/**
	 * Checks the main inventory and the offhand; armour slots are not searched.
	 */
	private static boolean hasBook(EntityPlayerMP player) {
		for (ItemStack stack : player.field_71071_by.field_70462_a) {
			if (!stack.func_190926_b() && stack.func_77973_b() == ModItems.DOCUMENTATION) {
				return true;
			}
		}
		ItemStack off = player.func_184592_cb();
		return off.func_77973_b() == ModItems.DOCUMENTATION;
	}
}
