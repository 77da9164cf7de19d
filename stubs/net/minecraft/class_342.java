// Stand-in for the game's text field; the game is not served here.
package net.minecraft;

public class class_342 {
    public static final int BACKSPACE = 259;

    private final class_327 renderer;
    private final int x, y, width, height;
    private String text = "";
    private int maxLength = 32;
    private boolean drawsBackground = true;
    private int color = 0xFFE0E0E0;
    private class_2561 placeholder;
    private boolean focused;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        this.renderer = renderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public void method_1858(boolean drawsBackground) { this.drawsBackground = drawsBackground; }

    public void method_1868(int color) { this.color = color; }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public String method_1882() { return text; }

    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public boolean method_25370() { return focused; }

    void setFocused(boolean focused) { this.focused = focused; }

    boolean method_25402(class_11909 click, boolean doubled) {
        return click.comp_4798() >= x && click.comp_4798() < x + width && click.comp_4799() >= y && click.comp_4799() < y + height;
    }

    /**
     * With no cursor, backspace always drops the last character; the game's field deletes at its
     * cursor.
     */
    void keyPressed(int key) {
        if (key == BACKSPACE && !text.isEmpty()) text = text.substring(0, text.length() - 1);
    }

    /**
     * Takes any character, where the game's field drops ones it deems invalid.
     */
    void charTyped(char c) { method_1852(text + c); }

    void render(class_332 ctx) {
        if (drawsBackground) ctx.method_25294(x, y, x + width, y + height, 0xFF000000);
        int ty = y + (height - 8) / 2;
        if (text.isEmpty() && !focused && placeholder != null) ctx.method_27535(renderer, placeholder, x, ty, color);
        else ctx.method_27535(renderer, class_2561.method_43470(text + (focused ? "_" : "")), x, ty, color);
    }
}
