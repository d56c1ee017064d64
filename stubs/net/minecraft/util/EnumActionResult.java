// Stand-in for the Minecraft class net.minecraft.util.EnumActionResult: holds only what the mod uses.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS, PASS, FAIL
}
