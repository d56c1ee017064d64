// Stand-in for the Minecraft class net.minecraft.command.CommandException: holds only what the mod uses.
package net.minecraft.command;

public class CommandException extends Exception {
    private final Object[] args;

    public CommandException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    // The message with its arguments put in, as the sender is shown it.
    public String text() {
        try {
            // Minecraft translates the message key.
            return args.length == 0 ? getMessage() : String.format(getMessage(), args);
        } catch (java.util.IllegalFormatException e) {
            return getMessage();
        }
    }
}
