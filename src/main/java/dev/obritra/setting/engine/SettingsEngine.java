package dev.obritra.setting.engine;

import dev.obritra.setting.Setting;
import dev.obritra.setting.config.Category;
import dev.obritra.setting.config.Preset;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_3283;

/**
 * Applies a preset by rewriting options.txt.
 *
 * APPLY: write the preset's snapshot values for its enabled categories into
 *        options.txt → reload options → refresh the client; if pack settings
 *        changed, reload resource packs too.
 */
public final class SettingsEngine {

    private SettingsEngine() {}

    private static class_310 mc() {
        return class_310.method_1551();
    }

    /** Makes Minecraft push every live setting out to options.txt now. */
    private static void flushLiveToDisk() {
        try {
            // A failure only logs; the read that follows then returns whatever is already on disk.
            mc().field_1690.method_1640();
        } catch (Throwable t) {
            Setting.LOGGER.warn("options.write() failed — snapshot may be stale", t);
        }
    }

    /**
     * The live settings, captured from options.txt — the same source apply
     * and the drift check work with. Minecraft first flushes its in-memory
     * settings to disk, then the file is read.
     */
    public static LinkedHashMap<String, String> snapshotValues() {
        flushLiveToDisk();
        return OptionsIO.read();
    }

    /** Captures the current options state into a preset (used by Save). */
    public static void fillFromCurrent(Preset p) {
        // Every key is stored, not just enabled categories, so categories can be toggled later
        // without a new snapshot.
        p.values = snapshotValues();
    }

    /**
     * Applies a snapshot: writes the preset's stored values for its enabled
     * categories into options.txt, reloads options, and refreshes the client.
     */
    public static void apply(Preset preset) {
        // Starts from the live settings, flushed to disk first, so keys of disabled categories and
        // keys the preset lacks keep their current values; nothing is ever removed.
        LinkedHashMap<String, String> cur = snapshotValues();
        boolean packsChanged = false;

        for (Map.Entry<String, String> e : preset.values.entrySet()) {
            Category c = OptionsIO.classify(e.getKey());
            if (!preset.enabled.contains(c)) continue;
            cur.put(e.getKey(), e.getValue());
            // Set for any enabled PACKS key written, even one whose value already matched.
            if (c == Category.PACKS) packsChanged = true;
        }

        try {
            OptionsIO.write(cur);
        } catch (Exception ex) {
            Setting.LOGGER.error("Failed writing options.txt while applying preset", ex);
            // After a failed write nothing is reloaded and packs are left alone.
            return;
        }

        // Force Minecraft to re-read options.txt into the live settings, then
        // refresh the client so the new values take effect.
        try {
            // A failed reload is logged and the client refresh below still runs.
            mc().field_1690.method_1636();
        } catch (Throwable t) {
            Setting.LOGGER.warn("options.load() failed", t);
        }
        try {
            mc().method_15993();
        } catch (Throwable ignored) {
            // best effort
        }

        // Runs last, so it uses the pack list the options reload has just read.
        if (packsChanged) applyResourcePacks();
    }

    /**
     * Installs the resource packs listed in the reloaded options: refreshes
     * the pack manager, enables the listed packs, then reloads resources.
     */
    private static void applyResourcePacks() {
        try {
            class_310 client = mc();
            class_3283 mgr = client.method_1520();

            mgr.method_14445();

            // The packs recorded in the options, by their saved names.
            List<String> enabled = new ArrayList<>(client.field_1690.field_1887);

            mgr.method_14447(enabled);

            client.method_1521();
        } catch (Throwable t) {
            Setting.LOGGER.warn("Resource pack apply failed (mapping may differ on this version)", t);
        }
    }

    /**
     * True if the given settings differ from the preset's snapshot for any
     * ENABLED category — a missing or changed value counts as drift.
     */
    public static boolean isDrifted(Preset preset, Map<String, String> current) {
        // Keys in current but absent from the preset never count as drift, so a preset with no
        // values is never drifted.
        for (Map.Entry<String, String> e : preset.values.entrySet()) {
            Category c = OptionsIO.classify(e.getKey());
            if (!preset.enabled.contains(c)) continue;
            String now = current.get(e.getKey());
            // Exact string comparison: "1.0" against "1" counts as drift.
            if (now == null || !now.equals(e.getValue())) return true;
        }
        return false;
    }
}
