// Stand-in for the Minecraft class net.minecraft.network.play.server.SPacketSoundEffect: holds only what the mod uses.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class SPacketSoundEffect implements Packet<Object> {
    public final SoundEvent sound;
    public final SoundCategory category;
    /**
     * Vanilla stores position as ints times eight, but this stub keeps exact doubles.
     */
    public final double x, y, z;
    public final float volume, pitch;

    public SPacketSoundEffect(SoundEvent sound, SoundCategory category, double x, double y, double z, float volume, float pitch) {
        this.sound = sound;
        this.category = category;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
    }
}
