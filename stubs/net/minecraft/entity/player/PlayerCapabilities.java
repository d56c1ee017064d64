// Stand-in for the Minecraft class net.minecraft.entity.player.PlayerCapabilities: holds only what the mod uses.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75102_a;
    public boolean field_75098_d;
}
