package dev.obritra.setting.config;

/**
 * The major areas a preset can control. Each maps to a tint and a set
 * of vanilla {@code options.txt} keys — see {@link dev.obritra.setting.engine.OptionsIO#classify}.
 * Applying a {@link #PACKS} change additionally triggers a resource-pack reload.
 */
public enum Category {
    /**
     * VIDEO is what OptionsIO.classify returns for any key no other rule matches, so unknown or
     * new options end up here.
     */
    VIDEO          ("Video",        0xFF5AA9FF),
    CONTROLS       ("Controls",    0xFFB98CFF),
    ACCESSIBILITY  ("Access",      0xFF5AD1A0),
    SOUND          ("Sound",       0xFFFFC24B),
    SKIN           ("Skin",       0xFFFF8C5A),
    CHAT           ("Chat",       0xFF6ED0FF),
    PACKS          ("Packs",      0xFFFF6B6B);

    public final String label;
    public final int color;

    Category(String label, int color) {
        this.label = label;
        this.color = color;
    }
}
