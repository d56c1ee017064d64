// Stand-in for the Forge class net.minecraftforge.fml.common.SidedProxy: holds only what the mod uses.
package net.minecraftforge.fml.common;

import java.lang.annotation.*;

/** A static field the Loader fills with a new instance of the class named for the running side. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SidedProxy {
    String clientSide() default "";

    String serverSide() default "";
}
