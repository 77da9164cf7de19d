/*
 * Client entry point: it creates the shared PresetManager, registers a key binding (P by default),
 * and at the end of every client tick turns presses of that key into a SettingScreen built on the
 * manager.
 */
package dev.obritra.setting;

import dev.obritra.setting.config.PresetManager;
import dev.obritra.setting.gui.SettingScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class SettingClient implements ClientModInitializer {

    /** Persistence (snapshots + active preset name). */
    public static PresetManager MANAGER;

    /**
     * Kept in a field so the tick callback, registered after it, can poll the same binding.
     */
    private static class_304 openKey;

    @Override
    public void onInitializeClient() {
        // Built first because the tick callback and the closing log line both read MANAGER; the
        // constructor already loads setting.json.
        MANAGER = new PresetManager();

        // Open the preset screen via keybind. Bound to P by default; rebind in Controls.
        // Registered under the mod's own keybinding category "setting:main".
        openKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.setting.open",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_P,
                class_304.class_11900.method_74698(class_2960.method_60655(Setting.MOD_ID, "main"))
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // A while loop rather than an if, so every press buffered since the last tick is
            // consumed and none carries over to later ticks.
            while (openKey.method_1436()) {
                // The screen is only opened while field_1755 is null; presses made at other times
                // are consumed and dropped.
                if (client.field_1755 == null) {
                    client.method_1507(new SettingScreen(MANAGER));
                }
            }
        });

        // The count is whatever load() produced, so it is 0 when setting.json is missing or failed
        // to parse.
        Setting.LOGGER.info("Setting ready — {} preset(s) loaded", MANAGER.all().size());
    }
}
