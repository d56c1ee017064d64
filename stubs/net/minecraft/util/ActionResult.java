// Stand-in for the Minecraft class net.minecraft.util.ActionResult: holds only what the mod uses.
package net.minecraft.util;

public class ActionResult<T> {
    /**
     * Ignores both arguments, unlike Minecraft, which keeps them.
     */
    public ActionResult(EnumActionResult type, T result) {
    }
}
