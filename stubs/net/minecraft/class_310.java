// Stand-in for the game's client; the game is not served here. It holds the options, the open
// screen, the keyboard, the key bindings and the pack manager, and runs a tick on request.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690;
    public class_437 field_1755;
    public final class_309 field_1774 = new class_309();
    public final List<class_304> bindings = new ArrayList<>();
    public final class_327 textRenderer = new class_327();
    public final int width, height;
    private final class_3283 packs;

    /** A client for the game folder with a window of the given scaled size. */
    public class_310(Path gameDir, int width, int height) {
        instance = this;
        this.width = width;
        this.height = height;
        field_1690 = new class_315(gameDir);
        packs = new class_3283(gameDir);
    }

    public static class_310 method_1551() { return instance; }

    /** Opens a screen, laid out at the window's scaled size; null returns to the game. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, width, height);
    }

    public class_3283 method_1520() { return packs; }

    /** Reloads resources with the enabled packs. */
    public void method_1521() {
        System.out.println("Reloading resources: " + String.join(", ", packs.enabled));
    }

    /** Refreshes the window: the open screen is laid out again. */
    public void method_15993() {
        if (field_1755 != null) field_1755.init(this, width, height);
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoke(this);
        if (field_1755 != null) field_1755.method_25393();
    }

    /** A key press goes to the open screen, or to the key bindings when none is open. */
    public void keyPressed(int key) {
        if (field_1755 != null) field_1755.keyPressed(key);
        else for (class_304 b : bindings) if (b.code == key) b.presses++;
    }

    public void charTyped(char c) {
        if (field_1755 != null) field_1755.charTyped(c);
    }
}
