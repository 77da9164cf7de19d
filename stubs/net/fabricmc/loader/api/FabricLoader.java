// Stand-in for the mod loader's directory look-ups; the real loader is not served here.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of("").toAbsolutePath();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getGameDir() { return gameDir; }

    public Path getConfigDir() { return gameDir.resolve("config"); }

    /** Set by the start from --gameDir. */
    public void setGameDir(Path dir) { gameDir = dir.toAbsolutePath(); }
}
