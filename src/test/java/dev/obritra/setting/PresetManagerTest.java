/*
 * Checks how PresetManager loads config/setting.json and what it saves. A new PresetManager reads
 * the file when it is built, so building one again shows what was persisted.
 */
package dev.obritra.setting;

import static org.junit.jupiter.api.Assertions.*;

import dev.obritra.setting.config.Category;
import dev.obritra.setting.config.Preset;
import dev.obritra.setting.config.PresetManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PresetManagerTest {
    @TempDir Path dir;

    @BeforeEach void gameDir() throws Exception {
        FabricLoader.getInstance().setGameDir(dir);
        Files.createDirectories(dir.resolve("config"));
    }

    private static PresetManager load(String json) throws Exception {
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("setting.json"), json);
        return new PresetManager();
    }

    @Test void missingOrBrokenFileLoadsNothing() throws Exception {
        assertTrue(new PresetManager().all().isEmpty());
        // The JSON lacks its closing brace, so nothing loads, not even activeName.
        PresetManager m = load("{\"presets\":[{\"name\":\"A\"}],\"activeName\":\"A\"");
        assertTrue(m.all().isEmpty());
        assertNull(m.activeName);
    }

    @Test void nullEntriesAreDroppedAndNullFieldsRestored() throws Exception {
        // activeName is kept even though no preset has that name.
        PresetManager m = load("{\"presets\":[null,{\"name\":\"A\",\"enabled\":null,\"values\":null}],\"activeName\":\"Gone\"}");
        assertEquals(1, m.all().size());
        assertEquals(Set.of(Category.values()), m.all().get(0).enabled);
        assertTrue(m.all().get(0).values.isEmpty());
        assertEquals("Gone", m.activeName);
    }

    @Test void removeClearsOnlyTheMatchingActiveName() throws Exception {
        PresetManager m = new PresetManager();
        // Removing A, which is not active, keeps B as the saved active name; removing B clears it.
        Preset a = m.add(new Preset("A")), b = m.add(new Preset("B"));
        m.activeName = "B";
        m.remove(a);
        assertEquals("B", new PresetManager().activeName);
        m.remove(b);
        assertNull(new PresetManager().activeName);
    }

    @Test void uniqueNameNumbersIgnoringCase() throws Exception {
        PresetManager m = load("{\"presets\":[{\"name\":\"Pro\"},{\"name\":\"PRO 2\"}]}");
        // Pro and PRO 2 both match pro ignoring case, so the next free number is 3, with the given
        // spelling kept; Low is free and comes back unchanged.
        assertEquals("pro 3", m.uniqueName("pro"));
        assertEquals("Low", m.uniqueName("Low"));
    }
}
