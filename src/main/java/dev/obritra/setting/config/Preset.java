package dev.obritra.setting.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One snapshot = the exact `options.txt` state at the moment you picked
 * "Snapshot". Not a set of toggles — a verbatim picture of the live settings.
 *
 * Apply = rewrite ONLY the enabled categories' keys and save.
 */
public class Preset {

    /** Display name, e.g. "Pro 240Hz". */
    public String name;

    /** Categories this snapshot controls on apply. Unchecked ones are skipped. */
    public Set<Category> enabled = new HashSet<>(Arrays.asList(Category.values()));

    /** The verbatim snapshot: the full options.txt contents (key → raw value). */
    public Map<String, String> values = new LinkedHashMap<>();

    public Preset() {}

    public Preset(String name) {
        this();
        this.name = name;
    }

    /** Defensive defaults after Gson load. */
    public void sanitize() {
        // A JSON null overwrites the field initializers, so both are restored; a missing enabled
        // set means every category is applied.
        if (values == null) values = new LinkedHashMap<>();
        if (enabled == null) enabled = new HashSet<>(Arrays.asList(Category.values()));
    }

    /**
     * The set and map are copied, so edits to the copy never reach this preset; the strings inside
     * are shared.
     */
    public Preset copy(String newName) {
        Preset p = new Preset(newName);
        p.enabled = new HashSet<>(enabled);
        p.values = new LinkedHashMap<>(values);
        return p;
    }
}
