// Stand-in for the Minecraft class net.minecraft.command.CommandHandler: holds only what the mod uses.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

// The server's commands by name: runs a typed line for a sender after its permission check and
// shows a failed command's text to that sender.
public class CommandHandler implements ICommandManager {
    private final MinecraftServer server;
    private final Map<String, ICommand> commands = new TreeMap<>();

    public CommandHandler(MinecraftServer server) { this.server = server; }

    public Map<String, ICommand> func_71555_a() { return commands; }

    // A command of the same name replaces the one held before.
    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    // Returns 1 when the command ran, 0 when it was refused or failed.
    public int func_71556_a(ICommandSender sender, String line) {
        // Minecraft splits on single spaces; here runs of spaces collapse.
        String[] parts = (line.startsWith("/") ? line.substring(1) : line).trim().split(" +");
        ICommand command = commands.get(parts[0]);
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if (command == null) return fail(sender, "Unknown command. Try /help for a list of commands");
        if (!command.func_184882_a(server, sender)) return fail(sender, "You do not have permission to use this command");
        try {
            // Minecraft expands player selectors, running once per match and returning the count;
            // this runs once.
            command.func_184881_a(server, sender, args);
            return 1;
        } catch (WrongUsageException e) {
            return fail(sender, "Usage: " + e.text());
        } catch (CommandException e) {
            return fail(sender, e.text());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fail(sender, "An unknown error occurred while attempting to perform this command");
        }
    }

    private static int fail(ICommandSender sender, String text) {
        sender.func_145747_a(new TextComponentString(text));
        return 0;
    }

    // Tab completion: command names for the first word, else what the command offers for its arguments.
    public List<String> func_180524_a(ICommandSender sender, String line, BlockPos target) {
        String[] parts = (line.startsWith("/") ? line.substring(1) : line).split(" ", -1);
        if (parts.length == 1) {
            List<String> names = new ArrayList<>();
            for (ICommand command : commands.values())
                if (command.func_71517_b().startsWith(parts[0]) && command.func_184882_a(server, sender)) names.add(command.func_71517_b());
            return names;
        }
        ICommand command = commands.get(parts[0]);
        if (command == null || !command.func_184882_a(server, sender)) return Collections.emptyList();
        return command.func_184883_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length), target);
    }
}
