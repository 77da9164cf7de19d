// Stand-in for the game's options, kept as raw key/value pairs in <gameDir>/options.txt; the game is
// not served here.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_315 {
    private static final Gson GSON = new Gson();
    private static final String PACKS = "resourcePacks";

    private final Path file;
    /** The live values, key to raw value. */
    public final Map<String, String> values = new LinkedHashMap<>();
    /** The enabled pack ids, kept as the resourcePacks JSON array. */
    public List<String> field_1887 = new ArrayList<>();

    class_315(Path gameDir) {
        file = gameDir.resolve("options.txt");
        if (!Files.exists(file)) {
            // A few of the game's own defaults, at least one for each category.
            values.put("renderDistance", "12");
            values.put("maxFps", "120");
            values.put("key_key.jump", "key.keyboard.space");
            values.put("mouseSensitivity", "0.5");
            values.put("narrator", "0");
            values.put("soundCategory_master", "1.0");
            values.put("mainHand", "\"right\"");
            values.put("chatScale", "1.0");
            field_1887.add("vanilla");
            method_1640();
        }
        method_1636();
    }

    /** Sets a live value and writes the options out, as the game's options screen does. */
    public void set(String key, String value) {
        values.put(key, value);
        if (key.equals(PACKS)) field_1887 = packs(value);
        method_1640();
    }

    /** Writes every live value to options.txt. */
    public void method_1640() {
        values.put(PACKS, GSON.toJson(field_1887));
        List<String> lines = new ArrayList<>();
        values.forEach((k, v) -> lines.add(k + ":" + v));
        try {
            Files.write(file, lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads options.txt into the live values. */
    public void method_1636() {
        values.clear();
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon > 0) values.put(line.substring(0, colon), line.substring(colon + 1));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        field_1887 = packs(values.getOrDefault(PACKS, "[]"));
    }

    private static List<String> packs(String json) {
        return GSON.fromJson(json, new TypeToken<List<String>>() {}.getType());
    }
}
