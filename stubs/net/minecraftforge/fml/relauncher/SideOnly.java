// Stand-in for the Forge class net.minecraftforge.fml.relauncher.SideOnly: holds only what the mod uses.
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.*;

/** Only a marker here: every class is compiled and loaded on both sides. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface SideOnly {
    Side value();
}
