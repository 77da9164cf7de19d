package dev.obritra.setting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Setting — shared constants for the preset mod: the mod id and the common logger.
 */
public final class Setting {

    /**
     * Also used as the namespace of the keybinding category id in SettingClient.
     */
    public static final String MOD_ID = "setting";
    public static final Logger LOGGER = LoggerFactory.getLogger("Setting");

    private Setting() {}
}
