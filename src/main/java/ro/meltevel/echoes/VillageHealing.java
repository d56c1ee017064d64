/*
 * Gives a point of health, via func_70691_i(1), to DacianResident and DacianSoldier entities and
 * to villagers in dimension field_71093_bK 0 that CampaignData places inside a village. Cheap
 * checks come first, so the CampaignData lookup runs only for entities that pass them.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "dacia")
public final class VillageHealing {
	@SubscribeEvent
	public static void tick(LivingEvent.LivingUpdateEvent event) {
		EntityLivingBase entity = event.getEntityLiving();
		// Acts only when field_70173_aa is a multiple of 100 (0, 100, 200 pass; 150 returns), and
		// skips entities whose func_110143_aJ() already reaches func_110138_aP().
		if (entity.field_70170_p.field_72995_K || !entity.func_70089_S() || entity.field_70173_aa % 100 != 0 ||
				entity.func_110143_aJ() >= entity.func_110138_aP()) return;
		if (entity instanceof DacianResident || entity instanceof DacianSoldier ||
				(entity instanceof EntityVillager && entity.field_71093_bK == 0 &&
						CampaignData.get(entity.field_70170_p).inVillage(entity.func_180425_c())))
			entity.func_70691_i(1);
	}
}
