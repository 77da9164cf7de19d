/*
 * Registers a Mod Menu config screen factory that builds a SettingScreen, passing the screen it
 * opens from as the parent.
 */
package dev.obritra.setting.gui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return SettingScreen::new;
    }
}
