package dev.obritra.setting.config;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Share codec for setting snapshots. A preset is serialized to compact JSON,
 * Base64-encoded, and prefixed so it's unmistakable as a setting-mod code.
 *
 * Format: {@code PRESETv1:<base64-of-json>}
 */
public final class PresetCodec {

    private static final Gson GSON = new Gson();
    private static final String PREFIX = "PRESETv1:";

    private PresetCodec() {}

    /** Encode a preset into a shareable {@code PRESETv1:...} string. */
    public static String encode(Preset p) {
        Preset out = new Preset(p.name);
        out.enabled = new HashSet<>(p.enabled);
        out.values = new LinkedHashMap<>(p.values);
        String json = GSON.toJson(out);
        String b64 = Base64.getEncoder()
                .encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return PREFIX + b64;
    }

    /** Decode a {@code PRESETv1:...} string into a sanitized preset.
        Throws a runtime exception on a malformed/foreign code. */
    public static Preset decode(String code) {
        // Null is rejected here; a blank code fails the prefix check instead.
        if (code == null) throw new IllegalArgumentException("empty");
        String s = code.trim();
        if (!s.startsWith(PREFIX)) throw new IllegalArgumentException("bad prefix");
        // Whitespace on both sides of the Base64 part is tolerated.
        String b64 = s.substring(PREFIX.length()).trim();
        // Invalid Base64 throws IllegalArgumentException and bad JSON throws a Gson runtime
        // exception, so callers must catch runtime exceptions, not only the checks above.
        byte[] raw = Base64.getDecoder().decode(b64);
        String json = new String(raw, StandardCharsets.UTF_8);
        Preset p = GSON.fromJson(json, Preset.class);
        if (p == null) throw new IllegalArgumentException("null preset");
        p.sanitize();
        // A blank or missing name becomes "Imported"; whether it clashes with stored names is not
        // checked here.
        if (p.name == null || p.name.isBlank()) p.name = "Imported";
        return p;
    }
}
