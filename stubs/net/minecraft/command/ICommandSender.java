// Stand-in for the Minecraft class net.minecraft.command.ICommandSender: holds only what the mod uses.
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    boolean func_70003_b(int permLevel, String commandName);
    World func_130014_f_();
    MinecraftServer func_184102_h();
    default BlockPos func_180425_c() { return new BlockPos(0, 0, 0); }
    default void func_145747_a(ITextComponent message) {}
}
