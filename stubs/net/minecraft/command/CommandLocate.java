// Stand-in for the Minecraft class net.minecraft.command.CommandLocate: holds only what the mod uses.
package net.minecraft.command;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

// The vanilla locate command; the stand-in world has none of these structures, so it never finds one.
public class CommandLocate extends CommandBase {
    private static final List<String> TYPES = Arrays.asList("Stronghold", "Monument", "Village", "Mansion", "EndCity", "Fortress", "Temple", "Mineshaft");

    public String func_71517_b() { return "locate"; }
    public int func_82362_a() { return 2; }
    public String func_71518_a(ICommandSender sender) { return "/locate <type>"; }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 1) throw new WrongUsageException(func_71518_a(sender));
        throw new CommandException("Unable to locate any structures of type %s", args[0]);
    }

    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos target) {
        return args.length == 1 ? func_175762_a(args, TYPES) : Collections.<String>emptyList();
    }
}
