// Stand-in start: plays the game's main and the mod loader. It loads every fabric.mod.json on the
// class path, runs its client entrypoints and keeps its modmenu ones, then reads one command a line
// from standard input and ticks the client after each.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

public final class Start {
    public final class_310 client;
    public final List<ModMenuApi> modMenus = new ArrayList<>();
    private int mouseX, mouseY;

    public Start(Path gameDir, int width, int height) throws Exception {
        Files.createDirectories(gameDir);
        FabricLoader.getInstance().setGameDir(gameDir);
        client = new class_310(FabricLoader.getInstance().getGameDir(), width, height);
        for (URL url : Collections.list(Start.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject entrypoints;
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                entrypoints = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("entrypoints");
            }
            if (entrypoints == null) continue;
            // Only the "client" and "modmenu" entries are read; Fabric Loader also runs "main"
            // entrypoints, before the client ones, and this code never does.
            for (Object o : create(entrypoints, "client")) ((ClientModInitializer) o).onInitializeClient();
            for (Object o : create(entrypoints, "modmenu")) modMenus.add((ModMenuApi) o);
        }
    }

    private static List<Object> create(JsonObject entrypoints, String kind) throws Exception {
        List<Object> made = new ArrayList<>();
        if (!entrypoints.has(kind)) return made;
        for (JsonElement name : entrypoints.getAsJsonArray(kind))
            made.add(Class.forName(name.getAsString()).getConstructor().newInstance());
        return made;
    }

    /** Runs one command, then ticks the client once; false on quit. */
    public boolean run(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        String[] a = arg.split("\\s+");
        switch (w[0]) {
            case "" -> {}
            case "quit" -> { return false; }
            case "key" -> client.keyPressed(keyCode(arg));
            case "type" -> { for (char c : arg.toCharArray()) client.charTyped(c); }
            case "click" -> {
                mouseX = Integer.parseInt(a[0]);
                mouseY = Integer.parseInt(a[1]);
                if (client.field_1755 != null) client.field_1755.method_25402(new class_11909(mouseX, mouseY), false);
            }
            case "scroll" -> {
                mouseX = Integer.parseInt(a[0]);
                mouseY = Integer.parseInt(a[1]);
                if (client.field_1755 != null) client.field_1755.method_25401(mouseX, mouseY, 0, Double.parseDouble(a[2]));
            }
            // N ticks: the last is the one after every command.
            case "tick" -> { for (int i = 1; i < Integer.parseInt(arg); i++) client.tick(); }
            case "clipboard" -> {
                if (arg.isEmpty()) System.out.println(client.field_1774.method_1460());
                else client.field_1774.method_1455(arg);
            }
            case "option" -> {
                if (a.length > 1) client.field_1690.set(a[0], arg.substring(a[0].length()).trim());
                else System.out.println(client.field_1690.values.get(a[0]));
            }
            case "modmenu" -> {
                for (ModMenuApi api : modMenus) {
                    class_437 parent = client.field_1755 != null ? client.field_1755 : new class_437(class_2561.method_43470("Title screen")) {};
                    client.method_1507(api.getModConfigScreenFactory().create(parent));
                }
            }
            case "screen" -> {
                class_437 s = client.field_1755;
                System.out.println(s == null ? "none" : s.getClass().getName() + " " + s.title.getString());
            }
            case "screenshot" -> ImageIO.write(draw(mouseX, mouseY).image, "png", Path.of(arg).toFile());
            default -> System.out.println("unknown command: " + w[0]);
        }
        // The client ticks once per command, not on a clock as the game does at twenty times a
        // second.
        client.tick();
        return true;
    }

    /** Draws the open screen at twice the scaled size, with the pointer at the given place. */
    public class_332 draw(int pointerX, int pointerY) {
        class_332 ctx = new class_332(client.width, client.height, 2);
        if (client.field_1755 != null) client.field_1755.method_25394(ctx, pointerX, pointerY, 0);
        return ctx;
    }

    /** Letters and digits by their character, as the game's key codes have them. */
    private static int keyCode(String name) {
        return switch (name.toLowerCase()) {
            case "escape" -> class_437.ESCAPE;
            case "backspace" -> class_342.BACKSPACE;
            default -> Character.toUpperCase(name.charAt(0));
        };
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("");
        int width = 480, height = 270;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(args[i + 1]);
                case "--width" -> width = Integer.parseInt(args[i + 1]);
                case "--height" -> height = Integer.parseInt(args[i + 1]);
                // The game's main ignores options it does not know; here any unknown option stops
                // the start.
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Start game = new Start(gameDir, width, height);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && game.run(line); ) {}
    }
}
