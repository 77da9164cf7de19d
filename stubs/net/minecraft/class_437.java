// Stand-in for the game's screen; the game is not served here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public static final int ESCAPE = 256;

    public final class_2561 title;
    public class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_342> children = new ArrayList<>();
    private class_342 focused;

    protected class_437(class_2561 title) { this.title = title; }

    /** Lays the screen out at the given scaled size. */
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.textRenderer;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_342> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25419() { field_22787.method_1507(null); }

    public void method_25393() {}

    public boolean method_25402(class_11909 click, boolean doubled) {
        if (focused != null) focused.setFocused(false);
        focused = null;
        for (class_342 child : children) {
            if (child.method_25402(click, doubled)) {
                focused = child;
                child.setFocused(true);
                return true;
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The game draws a blurred or textured background here, not a flat dark fill.
        ctx.method_25294(0, 0, field_22789, field_22790, 0xFF202020);
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx, mouseX, mouseY, delta);
        for (class_342 child : children) child.render(ctx);
    }

    public boolean method_25421() { return true; }

    void keyPressed(int key) {
        // Closes even when method_25421 returns false; the game checks it before closing on
        // escape.
        if (key == ESCAPE) method_25419();
        else if (focused != null) focused.keyPressed(key);
    }

    void charTyped(char c) { if (focused != null) focused.charTyped(c); }
}
