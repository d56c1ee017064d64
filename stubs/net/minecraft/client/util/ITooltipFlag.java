// Stand-in for the Minecraft class net.minecraft.client.util.ITooltipFlag: holds only what the mod uses.
package net.minecraft.client.util;

/** Whether a tooltip is the normal or the advanced (F3+H) one; the host passes one of TooltipFlags. */
public interface ITooltipFlag {
    enum TooltipFlags implements ITooltipFlag { NORMAL, ADVANCED }
}
