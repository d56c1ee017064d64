// Stand-in for the Minecraft class net.minecraft.command.WrongUsageException: holds only what the mod uses.
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... args) { super(message, args); }
}
