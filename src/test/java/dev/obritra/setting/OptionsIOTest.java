/*
 * Checks OptionsIO against options.txt in a temporary game folder: how read parses lines, that
 * write round-trips, and which category classify gives each option key.
 */
package dev.obritra.setting;

import static org.junit.jupiter.api.Assertions.*;

import dev.obritra.setting.config.Category;
import dev.obritra.setting.engine.OptionsIO;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OptionsIOTest {
    @TempDir Path dir;

    /**
     * OptionsIO finds options.txt through the loader's game folder, so each test points that at
     * its own folder first.
     */
    @BeforeEach void gameDir() { FabricLoader.getInstance().setGameDir(dir); }

    @Test void readSplitsAtTheFirstColonAndSkipsKeylessLines() throws Exception {
        // key_key.attack's value holds a colon, so only the first colon splits; "no colon" and
        // ":x" give no key and are skipped; the repeated a keeps its first position but takes the
        // last value, 3.
        Files.write(dir.resolve("options.txt"), List.of("a:1", "key_key.attack:key.mouse.left", "no colon", ":x", "b:2", "a:3"));
        LinkedHashMap<String, String> read = OptionsIO.read();
        assertEquals(List.of("a", "key_key.attack", "b"), List.copyOf(read.keySet()));
        assertEquals("key.mouse.left", read.get("key_key.attack"));
        assertEquals("3", read.get("a"));
    }

    @Test void writeRoundTrips() throws Exception {
        LinkedHashMap<String, String> map = new LinkedHashMap<>(Map.of("resourcePacks", "[\"vanilla\"]"));
        map.put("empty", "");
        OptionsIO.write(map);
        assertEquals(map, OptionsIO.read());
        // No options.txt.setting.tmp may remain beside the file after write.
        assertFalse(Files.exists(dir.resolve("options.txt.setting.tmp")));
    }

    @Test void classifyByPackKeysPrefixesNamedSetsThenVideo() {
        Map<String, Category> expected = Map.ofEntries(
                Map.entry("resourcePacks", Category.PACKS), Map.entry("incompatibleResourcePacks", Category.PACKS),
                Map.entry("key_key.jump", Category.CONTROLS), Map.entry("soundCategory_music", Category.SOUND),
                Map.entry("modelPart_cape", Category.SKIN), Map.entry("autoJump", Category.CONTROLS),
                Map.entry("showSubtitles", Category.SOUND), Map.entry("mainHand", Category.SKIN),
                Map.entry("chatScale", Category.CHAT), Map.entry("narrator", Category.ACCESSIBILITY),
                Map.entry("renderDistance", Category.VIDEO), Map.entry("somethingNew", Category.VIDEO));
        // Covers both pack keys, the key_, soundCategory_ and modelPart_ prefixes, a named key of
        // each other category, and an unknown key, which falls to VIDEO.
        expected.forEach((key, category) -> assertEquals(category, OptionsIO.classify(key), key));
    }
}
