// Stand-in for the Minecraft class net.minecraft.command.CommandBase: holds only what the mod uses.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() { return 4; }

    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos target) {
        return Collections.emptyList();
    }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws CommandException {
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        // The real method throws PlayerNotFoundException with a translation key, not this plain
        // text.
        throw new CommandException("You must specify which player you wish to perform this action on.");
    }

    // The options that start with the last argument, ignoring case.
    public static List<String> func_175762_a(String[] args, Collection<?> options) {
        String last = args.length == 0 ? "" : args[args.length - 1];
        List<String> matches = new ArrayList<>();
        for (Object option : options) {
            String s = String.valueOf(option);
            // The real method also matches a ResourceLocation option by its path alone, whereas
            // here only the full string is compared.
            if (s.regionMatches(true, 0, last, 0, last.length())) matches.add(s);
        }
        return matches;
    }

    public int compareTo(ICommand other) { return func_71517_b().compareTo(other.func_71517_b()); }
}
