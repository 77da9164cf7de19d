// Stand-in for the game's resource pack manager; the game is not served here.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

public class class_3283 {
    private final Path folder;
    private final List<String> available = new ArrayList<>();
    public final List<String> enabled = new ArrayList<>();

    class_3283(Path gameDir) { folder = gameDir.resolve("resourcepacks"); }

    /** Rescans: the game's own pack plus one for each entry of the resourcepacks folder. */
    public void method_14445() {
        available.clear();
        available.add("vanilla");
        if (!Files.isDirectory(folder)) return;
        try (Stream<Path> packs = Files.list(folder)) {
            packs.map(p -> "file/" + p.getFileName()).sorted().forEach(available::add);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Enables those of the listed ids that exist, in order. */
    public void method_14447(Collection<String> ids) {
        enabled.clear();
        for (String id : ids) if (available.contains(id) && !enabled.contains(id)) enabled.add(id);
    }
}
