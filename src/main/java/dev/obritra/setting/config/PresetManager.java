/*
 * Holds the in-memory list of Preset snapshots plus activeName, and mirrors both to setting.json
 * in the Fabric config dir through Gson. The constructor loads at once; add and remove save after
 * each change, while edits made straight through all() or activeName reach disk only on the next
 * save(). A load failure is logged and leaves no presets and a null activeName.
 */
package dev.obritra.setting.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.obritra.setting.Setting;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The snapshot store. Persists presets and remembers the name of the
 * active preset.
 *
 * Persisted as one JSON file in the config dir:
 *   { "presets": [ {name, enabled, values{…}} ], "activeName": "Pro 240Hz" }
 */
public class PresetManager {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /** On-disk shape. */
    private static class Data {
        /**
         * This default covers a missing "presets" key, but an explicit null in the JSON still
         * yields null, hence the check in load().
         */
        List<Preset> presets = new ArrayList<>();
        String activeName;
    }

    private final Path file;
    private final List<Preset> presets = new ArrayList<>();

    /** Name of the currently applied preset, or null if none. */
    public String activeName = null;

    public PresetManager() {
        this.file = FabricLoader.getInstance().getConfigDir().resolve("setting.json");
        load();
    }

    /**
     * Returns the live list, not a copy, so changes through it bypass save().
     */
    public List<Preset> all() {
        return presets;
    }

    public void load() {
        // Clearing first makes a reload replace the state rather than append to it, and makes a
        // missing file mean an empty store.
        presets.clear();
        activeName = null;
        if (!Files.exists(file)) return;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Data d = GSON.fromJson(r, Data.class);
            if (d != null) {
                if (d.presets != null) {
                    for (Preset p : d.presets) {
                        // Null entries such as "presets":[null] are dropped; sanitize() fills in a
                        // missing values map or enabled set.
                        if (p != null) {
                            p.sanitize();
                            presets.add(p);
                        }
                    }
                }
                // Taken as stored, with no check that a preset of that name is in the list.
                activeName = d.activeName;
            }
        } catch (Exception e) {
            Setting.LOGGER.error("Failed to load setting.json", e);
        }
    }

    public void save() {
        Data d = new Data();
        // Serializes the live list directly.
        d.presets = presets;
        d.activeName = activeName;
        try {
            Files.createDirectories(file.getParent());
            // Writes straight over the existing file; any failure is logged, not thrown, so
            // callers cannot tell that saving failed.
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(d, w);
            }
        } catch (Exception e) {
            Setting.LOGGER.error("Failed to save setting.json", e);
        }
    }

    public Preset add(Preset p) {
        // No duplicate-name check here; uniqueName() is the helper for that.
        presets.add(p);
        save();
        return p;
    }

    public void remove(Preset p) {
        // Preset does not override equals, so this removes that exact object.
        presets.remove(p);
        // Exact, case-sensitive match, whereas nameExists compares ignoring case.
        if (p.name != null && p.name.equals(activeName)) activeName = null;
        save();
    }

    public boolean nameExists(String n) {
        for (Preset p : presets) {
            if (p.name != null && p.name.equalsIgnoreCase(n)) return true;
        }
        return false;
    }

    /** Returns a unique name based on {@code base} (base, base 2, base 3…). */
    public String uniqueName(String base) {
        String n = base;
        int i = 2;
        while (nameExists(n)) n = base + " " + i++;
        return n;
    }
}
