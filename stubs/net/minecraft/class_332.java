// Stand-in for the game's draw context, painting with Java2D into an image; the game is not served
// here.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final BufferedImage image;
    /** Every text drawn, as shown. */
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D g;

    public class_332(int width, int height, int scale) {
        image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.scale(scale, scale);
        g.setFont(class_327.FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Text with a shadow; a text's own formatting colour wins over the given one. */
    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int argb) {
        if (text instanceof class_5250 t && t.formatting != null) argb = 0xFF000000 | t.formatting.color;
        String s = class_327.strip(text.getString());
        texts.add(s);
        g.setColor(new Color((argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2, true));
        g.drawString(s, x + 1, y + 8);
        g.setColor(new Color(argb, true));
        g.drawString(s, x, y + 7);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int argb) {
        method_27535(renderer, text, centerX - renderer.method_1727(text.getString()) / 2, y, argb);
    }

    /**
     * Sets the clip outright, where the game stacks scissor areas, each cut to the one before, and
     * its disable call brings the outer one back; the call below clears all clipping at once.
     */
    public void method_44379(int x1, int y1, int x2, int y2) { g.setClip(x1, y1, x2 - x1, y2 - y1); }

    public void method_44380() { g.setClip(null); }
}
