// Stand-in for the game's mutable text; the game is not served here. Keys are resolved through
// every assets/<namespace>/lang/en_us.json in the class path's folders.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private final Object[] args;
    class_124 formatting;

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() {
        if (literal != null) return literal;
        String pattern = language().get(key);
        if (pattern == null) return key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            shown[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
        // String.format throws on patterns such as %d given a text argument, where the game parses
        // only %s, numbered %n$s and %% itself.
        return String.format(pattern, shown);
    }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        Map<String, String> map = new HashMap<>();
        try {
            for (URL url : Collections.list(class_5250.class.getClassLoader().getResources("assets"))) {
                // Only en_us from class path folders is read, with jars skipped; the game loads
                // the chosen language from jars and resource packs too.
                if (!url.getProtocol().equals("file")) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path ns : (Iterable<Path>) namespaces::iterator) {
                        Path f = ns.resolve("lang/en_us.json");
                        if (!Files.exists(f)) continue;
                        try (Reader r = Files.newBufferedReader(f)) {
                            map.putAll(new Gson().<Map<String, String>>fromJson(r, new TypeToken<Map<String, String>>() {}.getType()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Failed to read the language files", e);
        }
        return language = map;
    }
}
