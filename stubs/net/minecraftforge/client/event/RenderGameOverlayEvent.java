// Stand-in for the Forge class net.minecraftforge.client.event.RenderGameOverlayEvent: holds only what the mod uses.
package net.minecraftforge.client.event;

import java.util.ArrayList;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    /** Posted while the debug text is gathered; handlers add lines to the left column. */
    public static class Text extends RenderGameOverlayEvent {
        private final ArrayList<String> left = new ArrayList<>();

        public ArrayList<String> getLeft() {
            return left;
        }
    }
}
