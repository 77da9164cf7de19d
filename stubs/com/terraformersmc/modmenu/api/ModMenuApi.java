// Stand-in for Mod Menu's entrypoint type; Mod Menu is not served here.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
