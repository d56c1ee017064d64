// Stand-in for the Forge class net.minecraftforge.fml.client.registry.ClientRegistry: holds only what the mod uses.
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    private static final List<KeyBinding> KEYS = new ArrayList<>();

    public static void registerKeyBinding(KeyBinding key) {
        // Forge also adds the binding to the game settings; this list only feeds pressKey.
        KEYS.add(key);
    }

    /** Host: a key went down; every registered binding on that key code gets a press. */
    public static void pressKey(int keyCode) {
        for (KeyBinding key : KEYS) if (key.keyCode == keyCode) key.press();
    }
}
