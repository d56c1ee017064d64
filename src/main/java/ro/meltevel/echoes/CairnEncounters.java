/*
 * Runs the cairn Warden boss encounter on the server. use() routes altar and sanctuary
 * right-clicks through campaign-stage checks. It then either enrolls the player in a running
 * encounter or starts a new one by spawning a CairnWarden bound to the altar position and a fresh
 * encounter id. Encounter state lives in CairnData, keyed by the altar's packed position, and
 * valid() matches a boss's stored altar and id against it. victory() credits contributors and
 * converts the altar, while the world tick counts missing-boss and absent-player ticks and calls
 * reset(); both finish with cleanup().
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * The annotation registers the static tick handler on the Forge event bus under mod id "dacia".
 */
@Mod.EventBusSubscriber(modid = "dacia") public final class CairnEncounters {
    /**
     * Counts an entity as inside when it is within 8 blocks vertically and at a squared distance
     * under 144 (12 blocks) from the altar; a player 10 blocks away at altar height gives 100 and
     * counts.
     */
    public static boolean inside(Entity e, BlockPos a){return Math.abs(e.field_70163_u-a.func_177956_o())<8&&e.func_174818_b(a)<144;}
    /**
     * Always false on the client. The encounter is looked up by the altar's packed long and must
     * be active with a matching id; passing a null boss skips the boss check.
     */
    public static boolean valid(World w,BlockPos a,UUID eid,UUID boss){if(a==null||eid==null||w.field_72995_K)return false;CairnData.Encounter e=CairnData.get(w).encounters.get(a.func_177986_g());return e!=null&&e.active&&eid.equals(e.id)&&(boss==null||boss.equals(e.boss));}
    /**
     * Resolves each enrolled UUID through the server player list and keeps only players who are
     * online, in this same world, alive, not spectating and inside(); tick uses an empty result to
     * count absence.
     */
    public static List<EntityPlayerMP> present(WorldServer w,BlockPos a,CairnData.Encounter e){List<EntityPlayerMP> r=new ArrayList<>();for(UUID id:e.players){EntityPlayerMP p=w.func_73046_m().func_184103_al().func_177451_a(id);if(p!=null&&p.field_70170_p==w&&p.func_70089_S()&&!p.func_175149_v()&&inside(p,a))r.add(p);}return r;}
    /**
     * Requires the overworld, a non-spectator and a squared distance of at most 64 (8 blocks). The
     * checks run in a fixed order: seal site, stage 7 preparation, sanctuary restock, stage below
     * 8, then peaceful. A sneaking holder of the memory seal skips the restock and falls through
     * to a rematch. When a new fight starts, the boss spawns centred on x and 3.5 blocks toward +z
     * from the altar. active is set before the spawn attempt and reverted if the boss's box
     * collides or the spawn fails.
     */
    public static void use(EntityPlayerMP p,BlockPos a){if(p.field_71093_bK!=0||p.func_175149_v()||p.func_174818_b(a)>64)return;CampaignData data=CampaignData.get(p.field_70170_p);CampaignProgress cp=data.player(p.func_110124_au());if(data.isSite("cairn_seal",a)&&p.field_70170_p.func_180495_p(a).func_177230_c()==ModBlocks.MEMORY_SANCTUARY){if(cp.stage==7){cp.funerarySeal=true;data.func_76185_a();CampaignService.open(p,-1,Tr.s("Funerary seal recorded. Prepare the Cairn Altar in this burial cairn."));}else p.func_146105_b(new TextComponentString(Tr.s("Ask a Keeper about The Sealed Cairn after completing Iron for the Living.")),true);return;}if(!data.isSite("cairn",a))return;Block b=p.field_70170_p.func_180495_p(a).func_177230_c();if(b!=ModBlocks.CAIRN_ALTAR&&b!=ModBlocks.MEMORY_SANCTUARY)return;if(cp.stage==7){if(cp.prepareCairn()){AdvancementAwards.awardStage(p,cp.stage);data.func_76185_a();ModSounds.completed(p);CampaignService.open(p,-1,Tr.s("The Cairn Altar remembers you. +8 trust. Right-click again to summon the Warden. Retries are free."));}else CampaignService.open(p,-1,Tr.s("Recover the funerary seal from the Memory Sanctuary in the cairn's side chamber first."));return;}if(cp.memorySeal&&b==ModBlocks.MEMORY_SANCTUARY&&!p.func_70093_af()){sanctuary(p);return;}if(cp.stage<8){CampaignService.open(p,-1,Tr.s("Complete the Keeper's cairn expedition before challenging this guardian."));return;}if(p.field_70170_p.func_175659_aa()==EnumDifficulty.PEACEFUL){CampaignService.open(p,-1,Tr.s("The Warden requires Easy, Normal or Hard difficulty. Your permission is saved."));return;}CairnData cd=CairnData.get(p.field_70170_p);CairnData.Encounter e=cd.at(a);if(e.active){if(!e.enroll(p.func_110124_au())){p.func_145747_a(new TextComponentString(Tr.s("This encounter already has four participants.")));return;}cd.func_76185_a();p.func_145747_a(new TextComponentString(Tr.s("You have joined this Warden encounter. Fight inside the cairn to earn victory.")));return;}e.players.clear();e.contributors.clear();e.enroll(p.func_110124_au());e.id=UUID.randomUUID();e.absentTicks=0;e.missingTicks=0;CairnWarden boss=new CairnWarden(p.field_70170_p);boss.bind(a,e.id);boss.func_70107_b(a.func_177958_n()+.5,a.func_177956_o(),a.func_177952_p()+3.5);e.boss=boss.func_110124_au();e.active=true;if(p.field_70170_p.func_184144_a(boss,boss.func_174813_aQ()).isEmpty()&&p.field_70170_p.func_72838_d(boss)){cd.func_76185_a();p.func_145747_a(new TextComponentString(Tr.s("The Cairn Warden awakens. Up to four players may join at the altar. Retreat to reset the fight.")));}else{e.active=false;cd.func_76185_a();p.func_145747_a(new TextComponentString(Tr.s("Clear the central cairn floor before summoning. Nothing was consumed.")));}}
    /**
     * Scans the main inventory and the offhand, then gives only the missing journal or seal; ok
     * stays true only if every attempted give succeeded.
     */
    private static void sanctuary(EntityPlayerMP p){boolean hasJournal=false,hasSeal=false;for(ItemStack s:p.field_71071_by.field_70462_a){hasJournal|=s.func_77973_b()==ModItems.JOURNAL;hasSeal|=s.func_77973_b()==ModItems.MEMORY_SEAL;}hasJournal|=p.func_184592_cb().func_77973_b()==ModItems.JOURNAL;hasSeal|=p.func_184592_cb().func_77973_b()==ModItems.MEMORY_SEAL;boolean ok=true;if(!hasJournal)ok&=CampaignService.giveWhole(p,new ItemStack(ModItems.JOURNAL));if(!hasSeal)ok&=CampaignService.giveWhole(p,new ItemStack(ModItems.MEMORY_SEAL));CampaignService.open(p,-1,ok?Tr.s("Sanctuary of Memory restored. Your journal and display seal can be replaced here. Sneak-right-click for a rematch; story rewards are once only."):Tr.s("Make inventory space to receive your replacement journal or display seal."));}
    /**
     * Rewards only enrolled contributors whose defeatWarden() returns true. That call updates
     * campaign data even for offline players, who just miss the award and message. The altar
     * becomes a Memory Sanctuary only if it is still a Cairn Altar, and both data stores are
     * marked dirty before cleanup.
     */
    public static void victory(CairnWarden boss){if(!valid(boss.field_70170_p,boss.altar,boss.encounter,boss.func_110124_au()))return;CairnData data=CairnData.get(boss.field_70170_p);CairnData.Encounter e=data.at(boss.altar);CampaignData camp=CampaignData.get(boss.field_70170_p);for(UUID id:e.players)if(e.contributors.contains(id)&&camp.player(id).defeatWarden()){EntityPlayerMP p=boss.field_70170_p.func_73046_m().func_184103_al().func_177451_a(id);if(p!=null){AdvancementAwards.awardStage(p,9);ModSounds.completed(p);p.func_145747_a(new TextComponentString(Tr.s("The Warden rests. Memory seal earned, +12 trust and 36 fragments pending. Wolf Guard commissions unlocked.")));}}if(boss.field_70170_p.func_180495_p(boss.altar).func_177230_c()==ModBlocks.CAIRN_ALTAR)boss.field_70170_p.func_180501_a(boss.altar,ModBlocks.MEMORY_SANCTUARY.func_176223_P(),2);e.active=false;camp.func_76185_a();data.func_76185_a();cleanup((WorldServer)boss.field_70170_p,e);}
    /**
     * Saves the inactive state before cleanup and messages every enrolled online player. The text
     * depends on whether the position is a hillfort site, so hillfort encounters share this path.
     * The player list is left intact until the next fresh start clears it.
     */
    public static void reset(WorldServer w,BlockPos a,CairnData.Encounter e){e.active=false;CairnData.get(w).func_76185_a();cleanup(w,e);for(UUID id:e.players){EntityPlayerMP p=w.func_73046_m().func_184103_al().func_177451_a(id);if(p!=null)p.func_145747_a(new TextComponentString(CampaignData.get(w).isSite("hillfort",a)?Tr.s("The hillfort grows quiet. Return to its altar for a free retry."):Tr.s("The cairn grows quiet. Return to its altar for a free retry.")));}}
    // removes the boss and every entity tagged with this encounter's id
    static void cleanup(WorldServer w,CairnData.Encounter e){StormBolts.clear();for(Entity x:new ArrayList<>(w.field_72996_f)){if(e.boss!=null&&x.func_110124_au().equals(e.boss)||x.getEntityData().func_186855_b("DaciaEncounterId")&&e.id!=null&&e.id.equals(x.getEntityData().func_186857_a("DaciaEncounterId")))x.func_70106_y();}}
    // resets an encounter once its boss is missing for 100 ticks, no player is present for 200 ticks, or difficulty is peaceful
    @SubscribeEvent public static void tick(TickEvent.WorldTickEvent ev){if(ev.phase!=TickEvent.Phase.END||ev.world.field_72995_K||ev.world.field_73011_w.getDimension()!=0)return;WorldServer w=(WorldServer)ev.world;CairnData data=CairnData.get(w);for(Map.Entry<Long,CairnData.Encounter> en:data.encounters.entrySet()){CairnData.Encounter e=en.getValue();if(!e.active)continue;BlockPos a=BlockPos.func_177969_a(en.getKey());if(!w.func_175667_e(a))continue;Entity b=e.boss==null?null:w.func_175733_a(e.boss);if(b==null||!b.func_70089_S())e.missingTicks++;else e.missingTicks=0;if(present(w,a,e).isEmpty())e.absentTicks++;else e.absentTicks=0;if(e.missingTicks>=100||e.absentTicks>=200||w.func_175659_aa()==EnumDifficulty.PEACEFUL)reset(w,a,e);}}
}
