// Stand-in for the game's text renderer, measuring with a Java2D font; the game is not served here.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class class_327 {
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private static final FontRenderContext MEASURE = new FontRenderContext(null, true, true);

    /** Width in scaled pixels; § formatting codes take none. */
    public int method_1727(String text) {
        return (int) Math.ceil(FONT.getStringBounds(strip(text), MEASURE).getWidth());
    }

    static String strip(String text) { return text.replaceAll("§.", ""); }
}
