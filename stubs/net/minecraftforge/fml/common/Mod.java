// Stand-in for the Forge class net.minecraftforge.fml.common.Mod: holds only what the mod uses.
package net.minecraftforge.fml.common;

import java.lang.annotation.*;
import net.minecraftforge.fml.relauncher.Side;

/** Marks the mod's main class; the Loader finds it on the classpath and calls its @EventHandler methods. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String modid();

    String name() default "";

    String version() default "";

    String acceptedMinecraftVersions() default "";

    /** A method taking one FML lifecycle event (pre-init, init, post-init, server starting). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface EventHandler {}

    /** A class whose static @SubscribeEvent methods go on MinecraftForge.EVENT_BUS on the given sides. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        Side[] value() default {Side.CLIENT, Side.SERVER};

        String modid() default "";
    }
}
