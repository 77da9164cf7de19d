// Stand-in for the game's text type; the game is not served here.
package net.minecraft;

public interface class_2561 {
    /** The text as shown: a translation key resolved through the language files. */
    String getString();

    static class_5250 method_43470(String literal) { return new class_5250(literal, null); }

    static class_5250 method_43471(String key) { return new class_5250(null, key); }

    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }
}
