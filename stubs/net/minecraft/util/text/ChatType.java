// Stand-in for the Minecraft class net.minecraft.util.text.ChatType: holds only what the mod uses.
package net.minecraft.util.text;

public enum ChatType {
    CHAT, SYSTEM, GAME_INFO
}
