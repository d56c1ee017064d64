// Stand-in for the Forge class net.minecraftforge.fml.common.network.ByteBufUtils: holds only what the mod uses.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/** Strings as a VarInt byte length and UTF-8 bytes; a compound as a presence flag and its NBT bytes. */
public class ByteBufUtils {
    private static void writeVarInt(ByteBuf to, int value) {
        while ((value & ~0x7F) != 0) {
            to.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        to.writeByte(value);
    }

    private static int readVarInt(ByteBuf from) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new IllegalArgumentException("VarInt too long");
            byte b = from.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // The length goes out unchecked here, whereas Forge rejects a string whose UTF-8 length
        // needs more than two VarInt bytes.
        writeVarInt(to, bytes.length);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        int length = readVarInt(from);
        String s = from.toString(from.readerIndex(), length, StandardCharsets.UTF_8);
        from.readerIndex(from.readerIndex() + length);
        return s;
    }

    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        // A boolean flag goes before the NBT here, whereas Forge writes the tag through
        // PacketBuffer, where a null tag is a single zero byte, and reads it back with a size
        // limit.
        to.writeBoolean(tag != null);
        if (tag == null) return;
        try (DataOutputStream out = new DataOutputStream(new ByteBufOutputStream(to))) {
            CompressedStreamTools.write(tag, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static NBTTagCompound readTag(ByteBuf from) {
        if (!from.readBoolean()) return null;
        try (DataInputStream in = new DataInputStream(new ByteBufInputStream(from))) {
            return CompressedStreamTools.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
