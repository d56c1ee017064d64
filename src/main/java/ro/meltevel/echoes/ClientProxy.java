/*
 * Client-side proxy behaviour: opens the journal and codex screens, and in preInit routes Tr to
 * the client's I18n, registers the debug key binding, gives the mod's entity types renderers with
 * textures under the dacia namespace, and attaches shield item renderers. The nested Input class
 * handles client events. Its tick handler depends on DEBUG_KEY, which preInit creates. Its other
 * handlers react to chat messages, tooltips, entity labels and the debug text overlay, each on its
 * own.
 */
package ro.meltevel.echoes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderSkeleton;
import net.minecraft.client.renderer.entity.RenderWolf;
import net.minecraft.client.renderer.entity.RenderZombie;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class ClientProxy extends CommonProxy {
    /**
     * Written once in preInit and read by Input.tick on every client tick; it stays null until
     * then, which is why tick checks it before use.
     */
    private static KeyBinding DEBUG_KEY;

    @Override
    public void showJournal(NBTTagCompound state) {
        Minecraft mc = Minecraft.func_71410_x();
        // The screen is not opened directly: the func_147108_a call is wrapped in a task handed to
        // func_152344_a, and the lambda captures state so the journal receives the compound the
        // caller passed.
        mc.func_152344_a(() -> mc.func_147108_a(new JournalScreen(state)));
    }

    @Override
    public void showDocumentation(ItemStack book) {
        Minecraft mc = Minecraft.func_71410_x();
        // Opens DaciaCodexScreen through the same deferred task as showJournal; the screen is
        // built without any data from the book stack.
        mc.func_152344_a(() -> mc.func_147108_a(new DaciaCodexScreen()));
    }

    /**
     * One shared location instance returned for every RestlessAncestor render, while the other
     * renderers here build their location inside the texture method.
     */
    private static final ResourceLocation ANCESTOR = new ResourceLocation("dacia", "textures/entity/restless_ancestor.png");

    /**
     * Shared renderer for the resident types: a standard biped model with a 0.5 shadow size, a
     * held-item layer added in the instance initializer, and a texture path built from name, so
     * registerResident(DacianHunter.class, "hunter") reads
     * dacia:textures/entity/dacian_hunter.png.
     */
    private static <T extends DacianResident> void registerResident(Class<T> type, String name) {
        RenderingRegistry.registerEntityRenderingHandler(type, manager -> new RenderBiped<T>(
                manager, new ModelBiped(0F), 0.5F) {
                    { func_177094_a(new LayerHeldItem(this)); }
                    @Override protected ResourceLocation func_110775_a(T entity) {
                        return new ResourceLocation("dacia", "textures/entity/dacian_" + name + ".png");
                    }
                });
    }

    @Override
    public void preInit() {
        // When I18n.func_188566_a rejects the key the lambda returns null instead of formatting,
        // so Tr decides what a missing translation shows.
        Tr.lookup = (key, args) -> I18n.func_188566_a(key) ? I18n.func_135052_a(key, args) : null;
        // The binding must exist before Input.tick does anything; its label and category are given
        // as translation keys.
        DEBUG_KEY = new KeyBinding("key.dacia.debug", 37, "key.categories.dacia");
        ClientRegistry.registerKeyBinding(DEBUG_KEY);
        // RestlessAncestor reuses the vanilla zombie renderer and only swaps the texture for
        // ANCESTOR.
        RenderingRegistry.registerEntityRenderingHandler(RestlessAncestor.class, manager -> new RenderZombie(manager) {
            @Override protected ResourceLocation func_110775_a(EntityZombie entity) {
                return ANCESTOR;
            }
        });
        // Keeper and smith use a plain biped with no held-item layer, unlike the residents
        // registered further down.
        RenderingRegistry.registerEntityRenderingHandler(DacianKeeper.class,
                manager -> new RenderBiped<DacianKeeper>(manager, new ModelBiped(0F), 0.5F) {
                    @Override protected ResourceLocation func_110775_a(DacianKeeper entity) {
                        return new ResourceLocation("dacia", "textures/entity/dacian_keeper.png");
                    }
                });
        RenderingRegistry.registerEntityRenderingHandler(DacianSmith.class,
                manager -> new RenderBiped<DacianSmith>(manager, new ModelBiped(0F), 0.5F) {
                    @Override protected ResourceLocation func_110775_a(DacianSmith entity) {
                        return new ResourceLocation("dacia", "textures/entity/dacian_smith.png");
                    }
                });
        // Built on the skeleton renderer, so the texture method receives AbstractSkeleton rather
        // than AncientArcher.
        RenderingRegistry.registerEntityRenderingHandler(AncientArcher.class,
                manager -> new RenderSkeleton(manager) {
                    @Override protected ResourceLocation func_110775_a(AbstractSkeleton entity) {
                        return new ResourceLocation("dacia", "textures/entity/ancient_archer.png");
                    }
                });
        // Same biped renderer as the keeper, but with DacianSoldierModel in place of ModelBiped.
        RenderingRegistry.registerEntityRenderingHandler(DacianSoldier.class,
                manager -> new RenderBiped<DacianSoldier>(manager, new DacianSoldierModel(), 0.5F) {
                    @Override protected ResourceLocation func_110775_a(DacianSoldier entity) {
                        return new ResourceLocation("dacia", "textures/entity/dacian_soldier.png");
                    }
                });
        // Each call registers the held-item biped from registerResident; the second argument
        // becomes the dacian_<name> texture suffix.
        registerResident(DacianHunter.class, "hunter");
        registerResident(DacianHealer.class, "healer");
        registerResident(DacianFarmer.class, "farmer");
        registerResident(DacianGuardian.class, "guardian");
        // Vanilla wolf renderer with one fixed texture for every SacredWolf.
        RenderingRegistry.registerEntityRenderingHandler(SacredWolf.class, manager -> new RenderWolf(manager) {
            @Override protected ResourceLocation func_110775_a(EntityWolf entity) {
                return new ResourceLocation("dacia", "textures/entity/sacred_wolf.png");
            }
        });
        // ModelBoar with a 0.6 shadow, slightly wider than the 0.5 used by the bipeds.
        RenderingRegistry.registerEntityRenderingHandler(WildBoar.class, manager -> new RenderLiving<WildBoar>(
                manager, new ModelBoar(), 0.6F) {
            @Override protected ResourceLocation func_110775_a(WildBoar entity) {
                return new ResourceLocation("dacia", "textures/entity/wild_boar.png");
            }
        });
        RenderingRegistry.registerEntityRenderingHandler(Oathbreaker.class, manager -> new RenderZombie(manager) {
            @Override protected ResourceLocation func_110775_a(EntityZombie entity) {
                return new ResourceLocation("dacia", "textures/entity/oathbreaker.png");
            }
        });
        // The 64 by 64 texture layout and 0.7 shadow differ from the resident bipeds; a held-item
        // layer is added so carried items render.
        RenderingRegistry.registerEntityRenderingHandler(OathCaptain.class, manager -> new RenderBiped<OathCaptain>(
                manager, new ModelBiped(0F, 0F, 64, 64), 0.7F) {
            { func_177094_a(new LayerHeldItem(this)); }
            @Override protected ResourceLocation func_110775_a(OathCaptain entity) {
                return new ResourceLocation("dacia", "textures/entity/oath_captain.png");
            }
            // Runs before the model is drawn; passing 1.2 on all three axes to GlStateManager
            // enlarges the captain uniformly, so a model part one unit long is drawn 1.2 units
            // long.
            @Override protected void func_77041_b(OathCaptain entity, float partial) {
                GlStateManager.func_179152_a(1.2F, 1.2F, 1.2F);
            }
        });
        // Small 0.2 shadow to match the wisp's custom ModelWisp.
        RenderingRegistry.registerEntityRenderingHandler(StormWisp.class, manager -> new RenderLiving<StormWisp>(
                manager, new ModelWisp(), 0.2F) {
            @Override protected ResourceLocation func_110775_a(StormWisp entity) {
                return new ResourceLocation("dacia", "textures/entity/storm_wisp.png");
            }
        });
        RenderingRegistry.registerEntityRenderingHandler(StormGuardian.class,
                manager -> new RenderBiped<StormGuardian>(manager, new ModelBiped(0F, 0F, 64, 64), 0.8F) {
                    @Override protected ResourceLocation func_110775_a(StormGuardian entity) {
                        return new ResourceLocation("dacia", "textures/entity/storm_guardian.png");
                    }
                    // Same pre-draw scaling as OathCaptain but by 1.3; this renderer adds no
                    // held-item layer.
                    @Override protected void func_77041_b(StormGuardian entity, float partial) {
                        GlStateManager.func_179152_a(1.3F, 1.3F, 1.3F);
                    }
                });
        // The three shield items share DracoShieldRenderer; SHIELD uses the no-argument
        // constructor, while the other two pass a name matching their item.
        ModItems.STORMGUARD_SHIELD.setTileEntityItemStackRenderer(new DracoShieldRenderer("stormguard_shield"));
        ModItems.SHIELD.setTileEntityItemStackRenderer(new DracoShieldRenderer());
        ModItems.IRONWOOD_SHIELD.setTileEntityItemStackRenderer(new DracoShieldRenderer("ironwood_shield"));
        RenderingRegistry.registerEntityRenderingHandler(CairnWarden.class,
                manager -> new RenderBiped<CairnWarden>(manager, new ModelBiped(0F, 0F, 64, 64), 0.7F) {
                    { func_177094_a(new LayerHeldItem(this)); }
                    @Override protected ResourceLocation func_110775_a(CairnWarden entity) {
                        return new ResourceLocation("dacia", "textures/entity/cairn_warden.png");
                    }
                    // Scaled by 1.25, between the captain's 1.2 and the guardian's 1.3, and like
                    // the captain it renders held items.
                    @Override protected void func_77041_b(CairnWarden entity, float partial) {
                        GlStateManager.func_179152_a(1.25F, 1.25F, 1.25F);
                    }
                });
    }

    /**
     * Registered for the client side only, so these static handlers are not subscribed on a
     * dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "dacia", value = Side.CLIENT)
    public static final class Input {
        @SubscribeEvent
        public static void tick(TickEvent.ClientTickEvent event) {
            // Acts only in the END phase, so each tick runs once, and returns until preInit has
            // created the key.
            if (event.phase != TickEvent.Phase.END || DEBUG_KEY == null) return;
            Minecraft mc = Minecraft.func_71410_x();
            // The loop keeps calling func_151468_f until it returns false, so several presses
            // queued within one tick are all consumed; the screen opens only while
            // mc.field_71439_g and mc.field_71441_e are both set, otherwise the presses are used
            // up without effect.
            while (DEBUG_KEY.func_151468_f())
                if (mc.field_71439_g != null && mc.field_71441_e != null)
                    mc.func_147108_a(new DaciaDebugScreen());
        }

        @SubscribeEvent
        public static void chat(ClientChatReceivedEvent event) {
            ITextComponent message = event.getMessage();
            // Messages without the Tr marker pass through untouched; the text from func_150260_c
            // feeds both the check and the decode.
            if (message == null || !Tr.marked(message.func_150260_c())) return;
            // The decoded text replaces the message as a plain string component, carrying over the
            // style obtained from the original through func_150232_l.
            event.setMessage(new TextComponentString(Tr.decode(message.func_150260_c()))
                    .func_150255_a(message.func_150256_b().func_150232_l()));
        }

        @SubscribeEvent
        public static void tooltip(ItemTooltipEvent event) {
            ItemStack stack = event.getItemStack();
            // Only stacks passing Consecration.is get the extra lines; every other tooltip is left
            // as it was.
            if (!Consecration.is(stack)) return;
            Item item = stack.func_77973_b();
            // Inserting at indexes 1 and 2 puts both lines directly after the first tooltip line,
            // ahead of any lines the list already held from index 1 on.
            event.getToolTip().add(1, TextFormatting.AQUA + Tr.t("Consecrated"));
            // Any consecrated item that is not the hoe, pickaxe or axe falls through to the last
            // text, which describes the shovel's blocks.
            event.getToolTip().add(2, TextFormatting.GRAY + (item == ModItems.HOE
                    ? Tr.t("Every fourth tilling costs no durability")
                    : item == ModItems.PICKAXE ? Tr.t("+15%% speed on stone and cobblestone")
                    : item == ModItems.AXE ? Tr.t("+15%% speed on logs")
                    : Tr.t("+15%% speed on dirt, grass and gravel")));
        }

        // Hides the name tags of this mod's entities.
        @SubscribeEvent
        public static void hideNames(RenderLivingEvent.Specials.Pre<?> event) {
            // The test uses the entity's runtime class name, so any entity class in this package,
            // including nested or anonymous subclasses declared there, is matched, while entities
            // from other packages render as usual.
            if (event.getEntity().getClass().getName().startsWith("ro.meltevel.echoes."))
                event.setCanceled(true);
        }

        @SubscribeEvent
        public static void overlay(RenderGameOverlayEvent.Text event) {
            Minecraft mc = Minecraft.func_71410_x();
            // Nothing is added unless DaciaDebugScreen reports test mode and both the player and
            // world fields are set, since the lines read from both.
            if (!DaciaDebugScreen.isTestingEnabled() || mc.field_71439_g == null || mc.field_71441_e == null) return;
            BlockPos pos = mc.field_71439_g.func_180425_c();
            Biome biome = mc.field_71441_e.func_180494_b(pos);
            event.getLeft().add("Dacia test mode: ON");
            // Coordinates come from the player's BlockPos, so they are whole block numbers.
            event.getLeft().add("XYZ " + pos.func_177958_n() + ", " + pos.func_177956_o() + ", " + pos.func_177952_p());
            event.getLeft().add("Biome " + biome.getRegistryName());
            // Reports the size of the world's field_72996_f list as the loaded entity count.
            event.getLeft().add("Loaded entities " + mc.field_71441_e.field_72996_f.size());
        }
    }
}
