package dev.obritra.setting;

import dev.obritra.setting.config.Category;
import dev.obritra.setting.config.Preset;
import dev.obritra.setting.engine.OptionsIO;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_332;
import standin.Start;

/** Plays the mod in the stand-in game the way a person does, in the start's 480×270 window. */
final class Game {
    static final String NAME = "click 300 99", NEW = "click 255 207", UPDATE = "click 310 207",
            LOAD = "click 365 207", COPY = "click 420 207", EXPORT = "click 255 233",
            IMPORT = "click 310 233", DELETE = "click 365 233", CLOSE = "click 420 233";
    static final int GREEN = 0xFF43C743, AMBER = 0xFFE0B23A, CHIP_OFF = 0xFF14141E;

    final Start start;
    /** What the game and the mod logged while starting. */
    final String log;

    /** Starts the game in dir, after writing setting.json when a JSON text (single quotes) is given. */
    Game(Path dir, String settingJson) throws Exception {
        if (settingJson != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/setting.json"), settingJson.replace('\'', '"'));
        }
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            start = new Start(dir, 480, 270);
        } finally {
            System.setErr(err);
        }
        log = out.toString(StandardCharsets.UTF_8);
    }

    static String chip(Category c) {
        int i = c.ordinal();
        return "click " + (255 + 55 * (i % 4)) + " " + (144 + 23 * (i / 4));
    }

    static String row(int i) { return "click 100 " + (88 + 22 * i); }

    Game play(String... commands) throws Exception {
        for (String c : commands) start.run(c);
        return this;
    }

    /** Replaces the name field's text. */
    Game name(String name) throws Exception {
        play(NAME);
        for (int i = 0; i < 32; i++) play("key backspace");
        return play("type " + name);
    }

    /** The open screen drawn with the pointer in a corner, so nothing is hovered. */
    class_332 draw() { return start.draw(0, 0); }

    List<String> shown() { return draw().texts; }

    /** The colour of the active dot of list row i, in the picture drawn. */
    static int dot(class_332 ctx, int i) { return ctx.image.getRGB(190 * 2, (86 + 22 * i) * 2); }

    static boolean chipOn(class_332 ctx, Category c) {
        int i = c.ordinal();
        return ctx.image.getRGB((233 + 55 * (i % 4)) * 2, (137 + 23 * (i / 4)) * 2) != CHIP_OFF;
    }

    List<Preset> presets() { return SettingClient.MANAGER.all(); }

    Map<String, String> optionsFile() { return OptionsIO.read(); }
}
