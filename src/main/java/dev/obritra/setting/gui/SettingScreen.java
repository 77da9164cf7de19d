/*
 * Presents a two-panel editor for the presets held by a PresetManager: a scrollable list on the
 * left and, on the right, a name field, one toggle chip per Category and a grid of eight action
 * buttons. method_25426 computes the layout from the screen size and stores it in fields that the
 * click, scroll and draw methods all read, so it must run before them. Selection lives in
 * selected, an index into manager.all(). The chips edit workingCats, a scratch copy of the
 * selected preset's enabled categories that reaches a preset only when New, Update or Load copies
 * it back. currentValues is a SettingsEngine snapshot, retaken on layout and after New, Update and
 * Load, that marks whether the active preset has drifted.
 */
package dev.obritra.setting.gui;

import dev.obritra.setting.SettingClient;
import dev.obritra.setting.config.Category;
import dev.obritra.setting.config.Preset;
import dev.obritra.setting.config.PresetCodec;
import dev.obritra.setting.config.PresetManager;
import dev.obritra.setting.engine.SettingsEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

public class SettingScreen extends class_437 {
    /**
     * Packed ARGB colors with alpha in the top byte, the layout withAlpha relies on when it
     * replaces that byte.
     */
    private static final int BG_DIM       = 0xE8060608;
    private static final int BG_DARK      = 0xFF07070D;
    private static final int PANEL_BG     = 0xFF0F0F18;
    private static final int PANEL_INNER  = 0xFF14141E;
    private static final int BORDER       = 0xFF252538;
    private static final int BORDER_SOFT  = 0xFF1C1C2E;
    private static final int ACCENT       = 0xFFE03535;
    private static final int ACCENT_DIM   = 0xFF4A1515;
    private static final int ACCENT_MID   = 0xFF7A2020;
    private static final int TEXT_WHITE   = 0xFFEEEEF4;
    private static final int TEXT_GRAY    = 0xFF8888AA;
    private static final int TEXT_MUTED   = 0xFF55556E;
    private static final int TEXT_ACCENT  = 0xFFFF7777;
    private static final int ROW_EVEN     = 0xFF0F0F1A;
    private static final int ROW_ODD      = 0xFF121222;
    private static final int ROW_HOVER    = 0xFF1A1A2E;
    private static final int ROW_ACTIVE   = 0xFF241010;
    private static final int GREEN        = 0xFF43C743;
    private static final int AMBER        = 0xFFE0B23A;
    private static final int KNOB         = 0xFFEDEDF2;

    /**
     * Pixel sizes: ROW_H covers one list row including the 2-pixel gap left unfilled below each
     * row, and MARGIN is the left and right inset of the whole card.
     */
    private static final int HEADER_H   = 26;
    private static final int PANEL_H    = 196;
    private static final int ROW_H      = 22;
    private static final int MARGIN     = 20;

    private final PresetManager manager;
    private final class_437 parent;

    /**
     * Live settings snapshot compared against the active preset in drawList to choose a green or
     * amber marker.
     */
    private Map<String, String> currentValues = new LinkedHashMap<>();
    /**
     * Actions check only for -1 before indexing manager.all(), so code that removes presets must
     * reset this, as delete does.
     */
    private int selected = -1;
    /**
     * Pixels the list is scrolled down; clampScroll keeps it between 0 and the content height
     * minus the visible height.
     */
    private int scroll = 0;
    private class_342 nameField;
    private final Set<Category> workingCats = new HashSet<>();

    /**
     * One {x, y, w, h} per Category in Category.values() order, so entry i matches cats[i] in both
     * hit testing and drawing.
     */
    private final List<int[]> chipRects = new ArrayList<>();
    private final List<Btn> buttons = new ArrayList<>();
    /**
     * Shown for 120 ticks; method_25393 counts statusTicks down and blanks status when it reaches
     * zero.
     */
    private String status = "";
    private int statusTicks = 0;

    /**
     * Layout coordinates, all written by method_25426 and read by the input and draw methods.
     */
    private int headerY, cardX1, cardX2, panelTop, panelBottom;
    private int leftX, leftW, rightX, rightW;
    private int listX, listW, listTop, listBottom;
    private int nameLabelY, fieldY, catHeaderY, chipsY;

    /**
     * Clickable rectangle with its label and the action run on click; danger only changes the
     * hovered text color.
     */
    private static final class Btn {
        final int x,y,w,h; final String label; final boolean danger; final Runnable action;
        Btn(int x,int y,int w,int h,String l,boolean d,Runnable a){this.x=x;this.y=y;this.w=w;this.h=h;label=l;danger=d;action=a;}
    }

    /**
     * Leaves parent null, which method_25419 then hands on unchanged.
     */
    public SettingScreen(PresetManager manager) {
        this(manager, null);
    }

    /**
     * Uses the shared SettingClient.MANAGER; the SettingScreen::new factory reference in
     * ModMenuIntegration resolves to this constructor.
     */
    public SettingScreen(class_437 parent) {
        this(SettingClient.MANAGER, parent);
    }

    public SettingScreen(PresetManager manager, class_437 parent) {
        super(class_2561.method_43471("setting.title"));
        this.manager = manager;
        this.parent = parent;
    }

    @Override
    public void method_25419() {
        // The Close button routes here too; nothing happens when field_22787 is null.
        if (field_22787 != null) field_22787.method_1507(parent);
    }

    @Override
    protected void method_25426() {
        // Retaken on every layout pass so the drift markers compare against current values.
        currentValues = SettingsEngine.snapshotValues();

        // Example with field_22789 = 400: innerW = 360, leftW = round(151.2) = 151, rightX = 20 +
        // 151 + 14 = 185, rightW = 360 - 151 - 14 = 195, so the right panel ends at 380, exactly
        // MARGIN from the edge.
        int innerW = field_22789 - MARGIN * 2;
        int gap = 14;
        leftX = MARGIN;
        leftW = Math.round(innerW * 0.42f);
        rightX = leftX + leftW + gap;
        rightW = innerW - leftW - gap;

        cardX1 = leftX;
        cardX2 = rightX + rightW;

        // bandH = 26 + 10 + 196 = 232. A height of 300 centers the band at headerY = 34. A height
        // of 200 gives -16, which is clamped to 8; the bottom check then yields max(8, -40) = 8,
        // so a short screen lets the band overflow at the bottom rather than the top.
        int bandH = HEADER_H + 10 + PANEL_H;
        headerY = (field_22790 - bandH) / 2;
        if (headerY < 8) headerY = 8;
        if (headerY + bandH > field_22790 - 8) headerY = Math.max(8, field_22790 - 8 - bandH);

        panelTop = headerY + HEADER_H + 10;
        panelBottom = panelTop + PANEL_H;

        // The list is inset 6 px on each side and starts below the 17-pixel section header plus a
        // small gap.
        listX = leftX + 6;
        listW = leftW - 12;
        listTop = panelTop + 18 + 4;
        listBottom = panelBottom - 6;

        int y = panelTop + 18 + 8;
        nameLabelY = y;
        fieldY = y + 11;
        // nameField is rebuilt on every pass, so its text comes back only through selectRow at the
        // end of this method.
        nameField = new class_342(field_22793, rightX + 12, fieldY, rightW - 24, 14, class_2561.method_43471("setting.field.name"));
        nameField.method_1880(32);
        nameField.method_1858(false);
        nameField.method_1868(TEXT_WHITE);
        nameField.method_47404(class_2561.method_43470("Preset name").method_27692(class_124.field_1063));
        method_37063(nameField);

        catHeaderY = fieldY + 16 + 9;
        chipsY = catHeaderY + 14 + 4;
        // Four columns shared by the chips and the buttons. Example with rightW = 195: gcolW =
        // (195 - 24 - 18) / 4 = 38, and the columns start 44 px apart.
        int gcols = 4, ggap = 6, gcolW = (rightW - 24 - (gcols - 1) * ggap) / gcols;
        int[] colX = new int[gcols];
        for (int c = 0; c < gcols; c++) colX[c] = rightX + 12 + c * (gcolW + ggap);
        chipRects.clear();
        int ch = 18, cvgap = 5;
        Category[] cats = Category.values();
        // Chips fill row by row, four per row; i = 5 lands in column 1, row 1, at cy = chipsY +
        // 23.
        for (int i = 0; i < cats.length; i++) {
            int col = i % gcols, row = i / gcols;
            int cy = chipsY + row * (ch + cvgap);
            chipRects.add(new int[]{colX[col], cy, gcolW, ch});
        }

        buttons.clear();
        // Two rows of 20-pixel buttons with a 6-pixel gap; the block ends 8 px above panelBottom,
        // so the top row sits at panelBottom - 54.
        int bh = 20, bvgap = 6;
        int blockH = 2 * bh + bvgap;
        int by = panelBottom - 8 - blockH;
        int y2 = by + bh + bvgap;
        buttons.add(new Btn(colX[0], by, gcolW, bh, "New",    false, this::saveAsNew));
        buttons.add(new Btn(colX[1], by, gcolW, bh, "Update", false, this::update));
        buttons.add(new Btn(colX[2], by, gcolW, bh, "Load",   false, this::load));
        buttons.add(new Btn(colX[3], by, gcolW, bh, "Copy",   false, this::duplicate));
        buttons.add(new Btn(colX[0], y2, gcolW, bh, "Export", false, this::exportSelected));
        buttons.add(new Btn(colX[1], y2, gcolW, bh, "Import", false, this::importFromClipboard));
        buttons.add(new Btn(colX[2], y2, gcolW, bh, "Delete", true,  this::delete));
        buttons.add(new Btn(colX[3], y2, gcolW, bh, "Close",  false, this::method_25419));

        // Keeps the previous index if it is still valid, falls back to the first row, and with no
        // presets shows no selection with every category on.
        if (selected >= 0 && selected < manager.all().size()) selectRow(selected);
        else if (!manager.all().isEmpty()) selectRow(0);
        else {
            selected = -1;
            workingCats.clear();
            workingCats.addAll(Arrays.asList(Category.values()));
        }
        // Needs listTop and listBottom, which are set above.
        clampScroll();
    }

    private void saveAsNew() {
        // A blank name falls back to "Preset" and uniqueName then avoids collisions;
        // fillFromCurrent captures the live settings into the new preset.
        String nm = nameField.method_1882().trim();
        if (nm.isEmpty()) nm = "Preset";
        nm = manager.uniqueName(nm);
        Preset p = new Preset(nm);
        SettingsEngine.fillFromCurrent(p);
        // An empty chip set means all categories; copying into a new HashSet keeps later chip
        // toggles out of the stored preset.
        p.enabled = new HashSet<>(workingCats.isEmpty() ? Arrays.asList(Category.values()) : workingCats);
        manager.add(p);
        // The new preset is found by name rather than assumed to be at a particular index.
        selectByName(nm);
        currentValues = SettingsEngine.snapshotValues();
        clampScroll();
        setStatus(class_2561.method_43469("setting.status.saved", nm));
    }

    private void update() {
        if (selected < 0) { setStatus(class_2561.method_43471("setting.status.select_first")); return; }
        Preset p = manager.all().get(selected);
        String nm = nameField.method_1882().trim();
        // Renames only for a non-blank, changed name; one already taken is replaced by uniqueName's
        // variant. The active name follows a renamed active preset.
        String old = p.name;
        if (!nm.isEmpty() && !nm.equals(p.name)) p.name = manager.nameExists(nm)
            ? manager.uniqueName(nm) : nm;
        if (old != null && old.equals(manager.activeName)) manager.activeName = p.name;
        // Unlike New, an empty workingCats is stored as-is here, leaving the preset with no
        // categories; manager.save then persists the change.
        SettingsEngine.fillFromCurrent(p);
        p.enabled = new HashSet<>(workingCats);
        manager.save();
        currentValues = SettingsEngine.snapshotValues();
        setStatus(class_2561.method_43469("setting.status.updated", p.name));
    }

    private void load() {
        if (selected < 0) { setStatus(class_2561.method_43471("setting.status.select_first")); return; }
        Preset p = manager.all().get(selected);
        // The chip state is saved into the preset before SettingsEngine.apply reads it, so toggles
        // made since selection take effect and persist.
        p.enabled = new HashSet<>(workingCats);
        SettingsEngine.apply(p);
        // Becoming the active name gives this preset the status marker in drawList.
        manager.activeName = p.name;
        manager.save();
        currentValues = SettingsEngine.snapshotValues();
        setStatus(class_2561.method_43469("setting.status.loaded", p.name));
    }

    private void duplicate() {
        if (selected < 0) { setStatus(class_2561.method_43471("setting.status.select_first")); return; }
        Preset src = manager.all().get(selected);
        // The copy is named from the source as "<name> copy", passed through uniqueName.
        Preset c = src.copy(manager.uniqueName(src.name + " copy"));
        manager.add(c);
        selectByName(c.name);
        clampScroll();
        setStatus(class_2561.method_43469("setting.status.duplicated", c.name));
    }

    private void delete() {
        if (selected < 0) { setStatus(class_2561.method_43471("setting.status.select_first")); return; }
        Preset p = manager.all().get(selected);
        manager.remove(p);
        // Selection is reset before selectRow(0), so an empty list ends with -1, a blank name and
        // every category on.
        selected = -1;
        nameField.method_1852("");
        workingCats.clear(); workingCats.addAll(Arrays.asList(Category.values()));
        if (!manager.all().isEmpty()) selectRow(0);
        clampScroll();
        setStatus(class_2561.method_43469("setting.status.deleted", p.name));
    }

    private void exportSelected() {
        if (selected < 0) { setStatus(class_2561.method_43471("setting.status.select_first")); return; }
        Preset p = manager.all().get(selected);
        // Writes the encoded text to the same field_1774 target that importFromClipboard reads
        // from.
        field_22787.field_1774.method_1455(PresetCodec.encode(p));
        setStatus(class_2561.method_43469("setting.status.exported", p.name));
    }

    private void importFromClipboard() {
        String code = field_22787.field_1774.method_1460();
        try {
            // Any exception thrown inside this block leaves an import_failed status instead.
            Preset p = PresetCodec.decode(code);
            p.name = manager.uniqueName(p.name);
            manager.add(p);
            selectByName(p.name);
            clampScroll();
            setStatus(class_2561.method_43469("setting.status.imported", p.name));
        } catch (Exception e) {
            setStatus(class_2561.method_43471("setting.status.import_failed"));
        }
    }

    /**
     * Linear search; with no match the selection is left unchanged, and name must be non-null.
     */
    private void selectByName(String name) {
        List<Preset> list = manager.all();
        for (int i = 0; i < list.size(); i++)
            if (name.equals(list.get(i).name)) { selectRow(i); return; }
    }

    /**
     * i must be a valid index into manager.all(). enabled is copied into workingCats, so chip
     * edits leave the preset untouched until an action copies them back.
     */
    private void selectRow(int i) {
        selected = i;
        Preset p = manager.all().get(i);
        nameField.method_1852(p.name == null ? "" : p.name);
        workingCats.clear();
        workingCats.addAll(p.enabled);
    }

    /**
     * Stores the resolved string rather than the text object; 120 is the display time in ticks.
     */
    private void setStatus(class_2561 text) { status = text.getString(); statusTicks = 120; }
    /**
     * The pre-decrement clears status on the tick that reaches zero, and a count already at zero
     * stays there.
     */
    @Override public void method_25393() { if (statusTicks > 0 && --statusTicks == 0) status = ""; }

    /**
     * Example: 12 presets give contentH = 264, and visible = listBottom - listTop = 190 - 22 =
     * 168, so maxScroll = 96.
     */
    private void clampScroll() {
        int contentH = manager.all().size() * ROW_H;
        int visible = listBottom - listTop;
        int maxScroll = Math.max(0, contentH - visible);
        if (scroll < 0) scroll = 0;
        if (scroll > maxScroll) scroll = maxScroll;
    }

    /**
     * The first hit wins, checked in order: buttons, then chips, then list rows; a click nothing
     * handles goes to super.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mx = click.comp_4798(), my = click.comp_4799();

        for (Btn b : buttons)
            if (hover(mx, my, b.x, b.y, b.w, b.h)) { b.action.run(); return true; }

        Category[] cats = Category.values();
        for (int i = 0; i < chipRects.size(); i++) {
            int[] r = chipRects.get(i);
            if (hover(mx, my, r[0], r[1], r[2], r[3])) {
                // add returns false when the category is already present, so a second click
                // removes it; the chip toggles.
                if (!workingCats.add(cats[i])) workingCats.remove(cats[i]);
                return true;
            }
        }

        if (mx >= listX && mx <= listX + listW && my >= listTop && my <= listBottom) {
            // rel is the offset into the scrolled content. Example with listTop = 100, scroll = 30
            // and a click at y = 150: rel = 80 and idx = 3. Clicks below the last row are ignored.
            int rel = (int) my - (listTop - scroll);
            int idx = rel / ROW_H;
            if (idx >= 0 && idx < manager.all().size()) { selectRow(idx); return true; }
        }

        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25401(double mx, double my, double horizontalAmount, double verticalAmount) {
        if (mx >= listX && mx <= listX + listW && my >= listTop && my <= listBottom) {
            // A positive verticalAmount lowers scroll, moving toward the top. One unit moves 22
            // px, and the cast truncates, so 0.5 moves 11.
            scroll -= (int)(verticalAmount * ROW_H);
            clampScroll();
            return true;
        }
        return super.method_25401(mx, my, horizontalAmount, verticalAmount);
    }

    /**
     * Left empty; method_25394 paints its own full-screen BG_DIM fill.
     */
    @Override public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Later fills paint over earlier ones; the header ends in a dim line over a 1-pixel ACCENT
        // line at its bottom edge.
        ctx.method_25294(0, 0, field_22789, field_22790, BG_DIM);
        ctx.method_25294(cardX1, headerY, cardX2, headerY + HEADER_H, BG_DARK);
        drawBorder(ctx, cardX1, headerY, cardX2, headerY + HEADER_H, BORDER);
        ctx.method_25294(cardX1, headerY + HEADER_H - 2, cardX2, headerY + HEADER_H - 1, ACCENT_DIM);
        ctx.method_25294(cardX1, headerY + HEADER_H - 1, cardX2, headerY + HEADER_H, ACCENT);

        drawTitle(ctx);

        drawPanel(ctx, leftX, panelTop, leftX + leftW, panelBottom);
        drawPanel(ctx, rightX, panelTop, rightX + rightW, panelBottom);

        sectionHeader(ctx, leftX, panelTop, leftW, "PRESETS");
        String cnt = manager.all().size() + (manager.all().size() == 1 ? " preset" : " presets");
        // Measured on the unprefixed count so the label right-aligns 8 px inside the left panel.
        int cw = field_22793.method_1727(cnt);
        ctx.method_27535(field_22793, class_2561.method_43470("§8" + cnt), leftX + leftW - cw - 8, panelTop + 4, TEXT_MUTED);
        drawList(ctx, mouseX, mouseY);

        sectionHeader(ctx, rightX, panelTop, rightW, "EDIT");
        drawEditPanel(ctx, mouseX, mouseY);

        for (Btn b : buttons) drawButton(ctx, mouseX, mouseY, b);

        int hintY = panelBottom + 7;
        // The hint sits at the left of the card and the status text is right-aligned to cardX2 on
        // the same line.
        ctx.method_27535(field_22793, class_2561.method_43470("§8[P] open  ·  [Esc] close"), cardX1, hintY, TEXT_MUTED);
        if (!status.isEmpty()) {
            int tw = field_22793.method_1727(status);
            ctx.method_27535(field_22793, class_2561.method_43470(status), cardX2 - tw, hintY, GREEN);
        }

        // super runs after the custom fills, so anything it draws appears above them.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void drawTitle(class_332 ctx) {
        String title = "Setting";
        int tw = field_22793.method_1727(title);

        int markW = 13, sp = 7;
        // The mark, the 7-pixel gap and the title are centered as one block; cy - 4 centers text
        // treated as 8 px tall, as the button code also assumes.
        int total = markW + sp + tw;
        int cardCx = (cardX1 + cardX2) / 2;
        int sx = cardCx - total / 2;
        int cy = headerY + HEADER_H / 2;

        drawMark(ctx, sx, cy);
        ctx.method_27535(field_22793, class_2561.method_43470(title), sx + markW + sp, cy - 4, TEXT_WHITE);
    }

    /**
     * Brand glyph: three horizontal slider bars with knobs (KNOB), the middle knob in ACCENT.
     */
    private void drawMark(class_332 ctx, int x, int cy) {
        // Bars are 1 px tall and 13 px wide at cy-5, cy-1 and cy+3; each knob is a 3x3 square
        // straddling its bar, at x+3, x+8 and x+6.
        int w = 13;
        ctx.method_25294(x,     cy - 5, x + w, cy - 4,  KNOB);
        ctx.method_25294(x + 3, cy - 6, x + 6, cy - 3,  KNOB);
        ctx.method_25294(x,     cy - 1, x + w, cy,      KNOB);
        ctx.method_25294(x + 8, cy - 2, x + 11, cy + 1, ACCENT);
        ctx.method_25294(x,     cy + 3, x + w, cy + 4,  KNOB);
        ctx.method_25294(x + 6, cy + 2, x + 9, cy + 5,  KNOB);
    }

    private void drawList(class_332 ctx, int mouseX, int mouseY) {
        List<Preset> list = manager.all();

        // Rows are drawn between method_44379 on the list rectangle and method_44380.
        ctx.method_44379(listX, listTop, listX + listW, listBottom);

        if (list.isEmpty())
            ctx.method_27535(field_22793, class_2561.method_43471("setting.empty"), listX + 8, listTop + 10, TEXT_MUTED);

        for (int i = 0; i < list.size(); i++) {
            Preset p = list.get(i);
            int ry = listTop - scroll + i * ROW_H;
            // Rows lying wholly above or below the list area are skipped.
            if (ry + ROW_H < listTop || ry > listBottom) continue;

            boolean sel = i == selected;
            // Also requires the pointer to be inside the list bounds, so a partly hidden row does
            // not highlight from outside the list.
            boolean hov = hover(mouseX, mouseY, listX, ry, listW, ROW_H - 2) && mouseY >= listTop && mouseY <= listBottom;
            // Selected wins over hover, and hover wins over the even/odd stripes.
            int bg = sel ? ROW_ACTIVE : hov ? ROW_HOVER : (i % 2 == 0 ? ROW_EVEN : ROW_ODD);
            ctx.method_25294(listX, ry, listX + listW, ry + ROW_H - 2, bg);
            if (sel) {
                ctx.method_25294(listX, ry, listX + 3, ry + ROW_H - 2, ACCENT);
                drawBorder(ctx, listX, ry, listX + listW, ry + ROW_H - 2, ACCENT_MID);
            }

            String name = p.name == null ? "(unnamed)" : p.name;
            ctx.method_27535(field_22793, class_2561.method_43470(name), listX + 9, ry + 6, sel ? TEXT_WHITE : 0xFFCFCFDA);

            // Shows the enabled count over the number of Category values; a null set counts as 0.
            int c = p.enabled == null ? 0 : p.enabled.size();
            String cs = c + "/" + Category.values().length;
            int csw = field_22793.method_1727(cs);
            ctx.method_27535(field_22793, class_2561.method_43470(cs), listX + listW - 16 - csw, ry + 6, TEXT_MUTED);

            // Only the active preset gets a square: amber when isDrifted against currentValues,
            // green otherwise.
            boolean active = p.name != null && p.name.equals(manager.activeName);
            if (active) {
                boolean drift = SettingsEngine.isDrifted(p, currentValues);
                int dx = listX + listW - 11;
                ctx.method_25294(dx, ry + 7, dx + 5, ry + 12, drift ? AMBER : GREEN);
            }
        }
        ctx.method_44380();

        // Example: contentH = 264, visible = 168 gives barH = max(18, 106) = 106 and maxScroll =
        // 96. At scroll = 48 the bar sits 31 px below listTop, half of the 62 px of travel.
        int contentH = list.size() * ROW_H;
        int visible = listBottom - listTop;
        if (contentH > visible) {
            int trackX = listX + listW - 3;
            ctx.method_25294(trackX, listTop, trackX + 3, listBottom, 0xFF14141C);
            int barH = Math.max(18, (int)((float) visible / contentH * visible));
            int maxScroll = contentH - visible;
            int barY = listTop + (maxScroll == 0 ? 0 : (int)((float) scroll / maxScroll * (visible - barH)));
            ctx.method_25294(trackX, barY, trackX + 3, barY + barH, ACCENT_MID);
        }
    }

    private void drawEditPanel(class_332 ctx, int mouseX, int mouseY) {
        ctx.method_27535(field_22793, class_2561.method_43470("NAME"), rightX + 12, nameLabelY, TEXT_GRAY);
        // The box extends 4 px beyond nameField on each side; its border turns ACCENT_MID while
        // nameField.method_25370() is true.
        int fx1 = rightX + 8, fx2 = rightX + rightW - 8;
        ctx.method_25294(fx1, fieldY - 3, fx2, fieldY + 13, PANEL_INNER);
        drawBorder(ctx, fx1, fieldY - 3, fx2, fieldY + 13, nameField != null && nameField.method_25370() ? ACCENT_MID : BORDER);

        ctx.method_27535(field_22793, class_2561.method_43470("CATEGORIES  §8applied on load"), rightX + 12, catHeaderY, TEXT_GRAY);
        Category[] cats = Category.values();
        for (int i = 0; i < cats.length; i++) {
            // Safe to index because method_25426 builds one rect per Category.values() entry.
            int[] r = chipRects.get(i);
            boolean on = workingCats.contains(cats[i]);
            boolean hov = hover(mouseX, mouseY, r[0], r[1], r[2], r[3]);
            // An enabled chip uses its category color at alpha 0x33 for the fill and at full
            // strength for the border and text.
            int fill = on ? withAlpha(cats[i].color, 0x33) : (hov ? ROW_HOVER : PANEL_INNER);
            ctx.method_25294(r[0], r[1], r[0] + r[2], r[1] + r[3], fill);
            drawBorder(ctx, r[0], r[1], r[0] + r[2], r[1] + r[3], on ? cats[i].color : BORDER);
            int tc = on ? cats[i].color : TEXT_MUTED;
            int tw = field_22793.method_1727(cats[i].label);
            ctx.method_27535(field_22793, class_2561.method_43470(cats[i].label), r[0] + (r[2] - tw) / 2, r[1] + (r[3] - 8) / 2, tc);
        }
    }

    private void drawButton(class_332 ctx, int mouseX, int mouseY, Btn b) {
        boolean hov = hover(mouseX, mouseY, b.x, b.y, b.w, b.h);
        int fill = hov ? ROW_HOVER : PANEL_INNER, border = hov ? ACCENT_MID : BORDER;
        // danger only changes the text color while hovered.
        int txt = b.danger ? (hov ? 0xFFFF9A9A : TEXT_GRAY) : (hov ? TEXT_WHITE : TEXT_GRAY);
        ctx.method_25294(b.x, b.y, b.x + b.w, b.y + b.h, fill);
        drawBorder(ctx, b.x, b.y, b.x + b.w, b.y + b.h, border);
        // Receives the button's horizontal midpoint, whereas the method_27535 calls elsewhere
        // receive a left edge.
        ctx.method_27534(field_22793, class_2561.method_43470(b.label), b.x + b.w / 2, b.y + (b.h - 8) / 2, txt);
    }

    /**
     * A 16-pixel strip with a 3-pixel accent bar and a 1-pixel underline at y + 16; content below
     * starts at panelTop + 18 or later to clear it.
     */
    private void sectionHeader(class_332 ctx, int x, int y, int w, String title) {
        ctx.method_25294(x, y, x + w, y + 16, 0xFF0A0A14);
        ctx.method_25294(x, y, x + 3, y + 16, ACCENT);
        ctx.method_25294(x + 3, y, x + 4, y + 16, ACCENT_DIM);
        ctx.method_25294(x, y + 16, x + w, y + 17, BORDER_SOFT);
        ctx.method_27535(field_22793, class_2561.method_43470("§c" + title), x + 9, y + 4, TEXT_ACCENT);
    }

    private void drawPanel(class_332 ctx, int x1, int y1, int x2, int y2) {
        ctx.method_25294(x1, y1, x2, y2, PANEL_BG);
        // A 2-pixel translucent white band (alpha 0x18) just inside the top edge.
        ctx.method_25294(x1 + 1, y1 + 1, x2 - 1, y1 + 3, 0x18FFFFFF);
        drawBorder(ctx, x1, y1, x2, y2, BORDER);
    }

    /**
     * Four 1-pixel strips drawn inside the rectangle; x2 and y2 are exclusive edges.
     */
    private static void drawBorder(class_332 ctx, int x1, int y1, int x2, int y2, int color) {
        ctx.method_25294(x1, y1, x2, y1 + 1, color);
        ctx.method_25294(x1, y2 - 1, x2, y2, color);
        ctx.method_25294(x1, y1, x1 + 1, y2, color);
        ctx.method_25294(x2 - 1, y1, x2, y2, color);
    }

    /**
     * Both edges are inclusive, so the hit area is (w + 1) by (h + 1); where two rectangles share
     * an edge, whichever is checked first takes the click.
     */
    private static boolean hover(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * Example: withAlpha(0xFF43C743, 0x33) = 0x3343C743.
     */
    private static int withAlpha(int color, int alpha) { return (color & 0x00FFFFFF) | (alpha << 24); }

    @Override public boolean method_25421() { return false; }
}
