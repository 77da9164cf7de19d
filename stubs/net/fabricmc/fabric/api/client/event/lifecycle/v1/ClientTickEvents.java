// Stand-in for the loader API's client tick event; the real API is not served here.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event END_CLIENT_TICK = new Event();

    public interface EndTick { void onEndTick(class_310 client); }

    public static final class Event {
        private final List<EndTick> handlers = new ArrayList<>();

        public void register(EndTick handler) { handlers.add(handler); }

        /** Called by the client at the end of every tick. */
        public void invoke(class_310 client) { for (EndTick h : handlers) h.onEndTick(client); }
    }
}
