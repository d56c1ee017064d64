// Stand-in for the Forge class net.minecraftforge.fml.common.eventhandler.HasResult: holds only what the mod uses.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HasResult {}
