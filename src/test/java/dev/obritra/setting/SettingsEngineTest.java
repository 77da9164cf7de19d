/*
 * Checks SettingsEngine's drift test against a map of live options, and its apply, which writes a
 * preset into options.txt and the enabled pack list.
 */
package dev.obritra.setting;

import static org.junit.jupiter.api.Assertions.*;

import dev.obritra.setting.config.Category;
import dev.obritra.setting.config.Preset;
import dev.obritra.setting.engine.SettingsEngine;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsEngineTest {
    @TempDir Path dir;

    @Test void driftCountsOnlyMissingOrChangedValuesOfEnabledCategories() {
        Preset p = new Preset("P");
        p.values.put("renderDistance", "12");
        p.values.put("chatScale", "1.0");
        p.enabled = Set.of(Category.VIDEO);
        // Only VIDEO is enabled, so a different chatScale and an extra key do not count as drift.
        assertFalse(SettingsEngine.isDrifted(p, Map.of("renderDistance", "12", "chatScale", "0.5", "extra", "1")));
        assertTrue(SettingsEngine.isDrifted(p, Map.of("chatScale", "1.0")));
        // Values compare as text, so 12.0 differs from 12.
        assertTrue(SettingsEngine.isDrifted(p, Map.of("renderDistance", "12.0")));
    }

    @Test void applyKeepsDisabledKeysAndReloadsPacksOnlyForAnEnabledPackKey() throws Exception {
        // Game creates the client and an options.txt with chatScale 1.0, which apply then works
        // on.
        Game g = new Game(dir, null);
        Preset p = new Preset("P");
        p.values.put("renderDistance", "3");
        p.values.put("chatScale", "0.1");
        p.values.put("resourcePacks", "[\"vanilla\"]");
        p.enabled = Set.of(Category.VIDEO);
        SettingsEngine.apply(p);
        assertEquals("3", g.optionsFile().get("renderDistance"));
        assertEquals("1.0", g.optionsFile().get("chatScale"));
        // With PACKS disabled, resourcePacks is not applied and no pack is enabled.
        assertEquals(List.of(), g.start.client.method_1520().enabled);

        p.enabled = Set.of(Category.PACKS);
        SettingsEngine.apply(p);
        assertEquals(List.of("vanilla"), g.start.client.method_1520().enabled);
    }
}
