/*
 * Bridges the game's options.txt and the preset engine. read() parses each line into an ordered
 * map of key to raw value, write() turns such a map back into lines through a temporary file, and
 * classify() assigns each key a Category so apply and drift checks can keep only enabled
 * categories. Keys matched by no prefix or set fall to VIDEO.
 */
package dev.obritra.setting.engine;

import dev.obritra.setting.Setting;
import dev.obritra.setting.config.Category;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads and writes the live {@code options.txt} directly as key/value lines,
 * preserving every key verbatim (including values we don't model), with
 * {@code resourcePacks} kept as its raw JSON-array string.
 */
public final class OptionsIO {

    private OptionsIO() {}

    public static Path optionsPath() {
        // Resolved under the game directory, not the config directory; read() and write() both use
        // this one path.
        return FabricLoader.getInstance().getGameDir().resolve("options.txt");
    }

    /** Reads options.txt into an insertion-ordered map of key → raw value. */
    public static LinkedHashMap<String, String> read() {
        // Insertion order follows the file, so a read followed by a write keeps the original line
        // order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        Path p = optionsPath();
        // A missing file yields an empty map, not an error.
        if (!Files.exists(p)) return map;
        try {
            for (String line : Files.readAllLines(p, StandardCharsets.UTF_8)) {
                // Splits at the first colon only, so "lang:en_us" gives key "lang" and value
                // "en_us", while "a:b:c" gives key "a" and value "b:c".
                int idx = line.indexOf(':');
                // Skips lines with no colon (idx -1) and lines with an empty key (idx 0); if a key
                // repeats, the later line wins.
                if (idx <= 0) continue;
                map.put(line.substring(0, idx), line.substring(idx + 1));
            }
        } catch (IOException e) {
            // readAllLines runs before any parsing, so an I/O error returns an empty map, with no
            // other sign of failure to the caller.
            Setting.LOGGER.error("Failed to read options.txt", e);
        }
        return map;
    }

    /** Rewrites options.txt from the given ordered map via a temporary file. */
    public static void write(LinkedHashMap<String, String> map) throws IOException {
        List<String> lines = new ArrayList<>(map.size());
        for (Map.Entry<String, String> e : map.entrySet()) {
            lines.add(e.getKey() + ":" + e.getValue());
        }
        Path p = optionsPath();
        // The temp file sits beside the target and replaces it only after it is fully written, so
        // a failed write leaves options.txt untouched; the exception still reaches the caller.
        Path tmp = p.resolveSibling("options.txt.setting.tmp");
        Files.write(tmp, lines, StandardCharsets.UTF_8);
        Files.move(tmp, p, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Classifies a raw options key into a {@link Category}. */
    public static Category classify(String key) {
        // The two pack keys are exact names, so they are matched before any prefix rule.
        if (key.equals("resourcePacks") || key.equals("incompatibleResourcePacks")) {
            return Category.PACKS;
        }
        // Prefix rules, e.g. "key_key.jump" to CONTROLS, "soundCategory_music" to SOUND,
        // "modelPart_cape" to SKIN.
        if (key.startsWith("key_")) return Category.CONTROLS;
        if (key.startsWith("soundCategory_")) return Category.SOUND;
        if (key.startsWith("modelPart_")) return Category.SKIN;

        // No key appears in two of these sets, so the order of the checks does not change the
        // result.
        if (CONTROLS.contains(key)) return Category.CONTROLS;
        if (SOUND.contains(key)) return Category.SOUND;
        if (SKIN.contains(key)) return Category.SKIN;
        if (CHAT.contains(key)) return Category.CHAT;
        if (ACCESS.contains(key)) return Category.ACCESSIBILITY;
        // Everything unmatched, e.g. "renderDistance" or "fov", counts as VIDEO; "fovEffectScale"
        // does not, since it is in ACCESS.
        return Category.VIDEO; // default: video / performance
    }

    // ───── heuristic key sets for the auxiliary categories ─────

    private static final Set<String> CONTROLS = Set.of(
            "mouseSensitivity", "invertYMouse", "rawMouseInput", "mouseWheelSensitivity",
            "scrollSensitivity", "discrete_mouse_scroll", "touchscreen",
            "toggleCrouch", "toggleSprint", "autoJump");

    /**
     * Matched by exact key; these keys are not caught by the soundCategory_ prefix.
     */
    private static final Set<String> SOUND = Set.of(
            "showSubtitles", "directionalAudio");

    /**
     * Static sets are initialized when the class loads, before classify() can run, even though
     * they are declared below it.
     */
    private static final Set<String> SKIN = Set.of(
            "mainHand");

    /**
     * Set.of throws at class initialization if an element repeats, so adding a key twice here
     * would break every classify() call.
     */
    private static final Set<String> CHAT = Set.of(
            "chatVisibility", "chatColors", "chatLinks", "chatLinksPrompt",
            "chatOpacity", "chatLineSpacing", "chatScale", "chatWidth",
            "chatHeightFocused", "chatHeightUnfocused", "chatDelay",
            "autoSuggestions", "commandSuggestions", "hideMatchedNames",
            "onlyShowSecureChat", "backgroundForChatOnly");

    /**
     * Keys added here move out of VIDEO, which changes which preset values apply and what
     * isDrifted compares under each category.
     */
    private static final Set<String> ACCESS = Set.of(
            "textBackgroundOpacity", "highContrast", "narrator",
            "notificationDisplayTime", "darknessEffectScale", "damageTiltStrength",
            "glintSpeed", "glintStrength", "hideLightningFlashes",
            "panoramaScrollSpeed", "menuBackgroundBlurriness", "screenEffectScale",
            "fovEffectScale", "monochromeLogo", "allowServerListing",
            "reducedDebugInfo");
}
