/*
 * Checks two screen rules: with no preset, actions that need a selection only ask for one, and an
 * empty chip choice is saved differently by New and Update.
 */
package dev.obritra.setting;

import static dev.obritra.setting.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.obritra.setting.config.Category;
import dev.obritra.setting.config.PresetManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingScreenTest {
    @TempDir Path dir;

    @Test void actionsWithNoPresetSelectedOnlyAskForOne() throws Exception {
        Game g = new Game(dir, null).play("key p", "clipboard keep");
        for (String action : new String[] {UPDATE, LOAD, COPY, EXPORT, DELETE}) {
            // 120 ticks clear the previous status, so each check sees the message from this
            // action.
            g.play("tick 120", action);
            assertTrue(g.shown().contains("Select a preset first"), action);
        }
        // No setting.json was written and the clipboard still holds keep, so Export put nothing on
        // it.
        assertFalse(Files.exists(dir.resolve("config/setting.json")));
        assertEquals("keep", g.start.client.field_1774.method_1460());
    }

    @Test void emptyChipsSaveAllOnNewAndNoneOnUpdate() throws Exception {
        Game g = new Game(dir, null).play("key p");
        for (Category c : Category.values()) g.play(chip(c));
        g.name("Pro").play(NEW);
        assertEquals(Set.of(Category.values()), new PresetManager().all().get(0).enabled);
        for (Category c : Category.values()) g.play(chip(c));
        // With every chip off, New stored all categories but Update stores the empty set.
        g.play(UPDATE);
        assertEquals(Set.of(), new PresetManager().all().get(0).enabled);
    }
}
