// Stand-in for the loader API's key binding registry; the real API is not served here.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        class_310.method_1551().bindings.add(binding);
        return binding;
    }
}
