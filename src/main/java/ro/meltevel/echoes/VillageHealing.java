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
		// Heals 1 point every 100 ticks, server side, to living, injured entities only.
		if (entity.world.isRemote || !entity.isEntityAlive() || entity.ticksExisted % 100 != 0 ||
				entity.getHealth() >= entity.getMaxHealth()) return;
		// Residents and soldiers heal anywhere; vanilla villagers only inside a campaign village
		// in the overworld.
		if (entity instanceof DacianResident || entity instanceof DacianSoldier ||
				(entity instanceof EntityVillager && entity.dimension == 0 &&
						CampaignData.get(entity.world).inVillage(entity.getPosition())))
			entity.heal(1);
	}
}
