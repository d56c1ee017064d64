// Stand-in for the Minecraft class net.minecraft.command.ICommandManager: holds only what the mod uses.
package net.minecraft.command;

import java.util.Map;

public interface ICommandManager {
    Map<String, ICommand> func_71555_a();
}
