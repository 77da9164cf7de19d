/*
 * Checks that PresetCodec's encode and decode round-trip, that bad input throws, and that missing
 * fields of a decoded preset get defaults.
 */
package dev.obritra.setting;

import static org.junit.jupiter.api.Assertions.*;

import dev.obritra.setting.config.Category;
import dev.obritra.setting.config.Preset;
import dev.obritra.setting.config.PresetCodec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PresetCodecTest {
    /**
     * Builds a code by hand, PRESETv1: plus the Base64 of the given JSON, so tests can feed any
     * JSON to decode.
     */
    private static String code(String json) {
        return "PRESETv1:" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test void roundTripKeepsNameCategoriesAndValues() {
        Preset p = new Preset("Pro");
        p.enabled = Set.of(Category.SOUND);
        p.values.put("key_key.attack", "key.mouse.left");
        // Surrounding spaces and a newline, as a pasted code may carry, must be ignored by decode.
        Preset back = PresetCodec.decode("  " + PresetCodec.encode(p) + "\n");
        assertEquals("Pro", back.name);
        assertEquals(p.enabled, back.enabled);
        assertEquals(p.values, back.values);
    }

    @Test void foreignOrBrokenCodesThrow() {
        // null, empty, a foreign prefix, invalid Base64, broken JSON and a JSON null must each
        // throw.
        for (String bad : new String[] {null, "", "XYZv1:e30=", "PRESETv1:@@@", code("{broken"), code("null")})
            assertThrows(RuntimeException.class, () -> PresetCodec.decode(bad), String.valueOf(bad));
    }

    @Test void blankNameBecomesImportedWithDefaults() {
        Preset p = PresetCodec.decode(code("{\"name\":\" \",\"values\":null,\"enabled\":null}"));
        assertEquals("Imported", p.name);
        assertTrue(p.values.isEmpty());
        assertEquals(Set.of(Category.values()), p.enabled);
    }
}
