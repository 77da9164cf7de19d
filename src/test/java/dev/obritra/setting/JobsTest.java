/*
 * Checks each job of the mod by playing it through Game. A test writes an optional setting.json,
 * starts a client in its own temporary folder, then sends clicks, keys, ticks and option changes.
 * Results are read from the drawn texts and pixels, from options.txt, and from setting.json. A new
 * PresetManager reads setting.json back, so each check sees what was saved rather than what is
 * held in memory.
 */
package dev.obritra.setting;

import static dev.obritra.setting.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.obritra.setting.config.Category;
import dev.obritra.setting.config.Preset;
import dev.obritra.setting.config.PresetCodec;
import dev.obritra.setting.config.PresetManager;
import dev.obritra.setting.gui.SettingScreen;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_304;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test for each job of the mod, J1 to J15, played through the stand-in game. */
class JobsTest {
    @TempDir Path dir;

    @Test void j01_startReadsPresetsBindsPAndLogs() throws Exception {
        // Game swaps the single quotes for double quotes before writing the file; B is made active
        // so the check cannot pass just by taking the first preset.
        Game g = new Game(dir, "{'presets':[{'name':'A'},{'name':'B'}],'activeName':'B'}");
        assertEquals(2, g.presets().size());
        assertEquals("B", SettingClient.MANAGER.activeName);
        // The open key is the first binding registered; its int code is compared with the char
        // 'P', which widens to 80.
        class_304 open = g.start.client.bindings.get(0);
        assertEquals("key.setting.open", open.id);
        assertEquals('P', open.code);
        assertEquals("setting:main", open.category.id().toString());
        assertTrue(g.log.contains("Setting ready — 2 preset(s) loaded"), g.log);
    }

    @Test void j02_pOpensTheScreenOnlyWhenNoneIsOpen() throws Exception {
        Game g = new Game(dir, "{'presets':[{'name':'Stored'}]}").play("key p");
        SettingScreen screen = assertInstanceOf(SettingScreen.class, g.start.client.field_1755);
        assertTrue(g.shown().contains("Stored"));
        // With a screen open, client.keyPressed hands P to that screen instead of the bindings, so
        // no second screen replaces it.
        g.play("key p");
        assertSame(screen, g.start.client.field_1755);
    }

    @Test void j03_modMenuOpensTheScreenOverItsParent() throws Exception {
        Game g = new Game(dir, null).play("modmenu");
        assertInstanceOf(SettingScreen.class, g.start.client.field_1755);
        g.play("key escape");
        assertEquals("Title screen", g.start.client.field_1755.title.getString());
    }

    @Test void j04_browseSelectScrollAndActiveDot() throws Exception {
        // P0 is active and stores renderDistance 12, the client's default when options.txt is
        // missing, so its dot starts green; nine presets give the scroll below room to move.
        StringBuilder json = new StringBuilder("{'activeName':'P0','presets':[{'name':'P0','values':{'renderDistance':'12'}}");
        json.append(",{'name':'P1','enabled':['SOUND']}");
        for (int i = 2; i < 9; i++) json.append(",{'name':'P").append(i).append("'}");
        Game g = new Game(dir, json.append("]}").toString()).play("key p");
        class_332 ctx = g.draw();
        assertTrue(ctx.texts.containsAll(List.of("9 presets", "P0", "7/7", "1/7")));
        assertEquals(GREEN, dot(ctx, 0));

        // Row 1 is clicked at y 88 + 22 = 110; the selected name is drawn a second time outside
        // the list, hence two P1 texts.
        ctx = g.play(row(1)).draw();
        assertEquals(2, Collections.frequency(ctx.texts, "P1"));
        assertTrue(chipOn(ctx, Category.SOUND));
        assertFalse(chipOn(ctx, Category.VIDEO));

        // One notch of scroll shifts the list by a row, so clicking row 1 again picks P2.
        g.play("scroll 100 100 -1", row(1));
        assertEquals(2, Collections.frequency(g.shown(), "P2"));

        // Setting renderDistance to 3 while the screen is closed makes P0 differ from the live
        // options in an enabled category, so its dot turns amber.
        g.play("key escape", "option renderDistance 3", "key p");
        assertEquals(AMBER, dot(g.draw(), 0));
    }

    @Test void j05_newSnapshotsLiveOptionsWithTheChosenCategories() throws Exception {
        Game g = new Game(dir, "{'presets':[{'name':'Pro'}]}").play("key p");
        // This changes only the live value, not options.txt; the snapshot holding 60 and matching
        // options.txt shows the file was rewritten from the live values.
        g.start.client.field_1690.values.put("maxFps", "60");
        // Clicking the PACKS chip turns it off, so every category but PACKS is kept; "pro" clashes
        // with "Pro" ignoring case, which gives "pro 2".
        g.name("pro").play(chip(Category.PACKS), NEW);
        Preset p = new PresetManager().all().get(1);
        assertEquals("pro 2", p.name);
        assertEquals("60", p.values.get("maxFps"));
        assertEquals(g.optionsFile(), p.values);
        assertEquals(EnumSet.complementOf(EnumSet.of(Category.PACKS)), p.enabled);

        g.name("").play(NEW);
        assertEquals("Preset", new PresetManager().all().get(2).name);
    }

    @Test void j06_updateResnapshotsRenamesAndStoresChips() throws Exception {
        Game g = new Game(dir, "{'presets':[{'name':'A','values':{'renderDistance':'1'}},{'name':'B'}],'activeName':'A'}");
        // renderDistance 5 is set and saved; renaming A to B clashes with the other preset, so
        // Update stores "B 2" and moves the active name with it.
        g.play("key p", "option renderDistance 5").name("B").play(chip(Category.VIDEO), UPDATE);
        Preset p = new PresetManager().all().get(0);
        assertEquals("B 2", p.name);
        assertEquals("B 2", new PresetManager().activeName);
        assertEquals("5", p.values.get("renderDistance"));
        assertFalse(p.enabled.contains(Category.VIDEO));
    }

    @Test void j07_loadWritesEnabledCategoriesAndReloadsPacks() throws Exception {
        Files.createDirectories(dir.resolve("resourcepacks/Pack"));
        // Game turns each \' into \", so resourcePacks holds JSON array text; file/Gone has no
        // folder, unlike file/Pack.
        Game g = new Game(dir, "{'presets':[{'name':'Low','values':{'renderDistance':'2','chatScale':'0.5',"
                + "'resourcePacks':'[\\'vanilla\\',\\'file/Pack\\',\\'file/Gone\\']'}}]}");
        // The CHAT chip is off for Load, so the live chatScale of 0.7 must survive while
        // renderDistance is written.
        g.play("key p", chip(Category.CHAT)).start.client.field_1690.values.put("chatScale", "0.7");
        g.play(LOAD);
        assertEquals("2", g.optionsFile().get("renderDistance"));
        assertEquals("0.7", g.optionsFile().get("chatScale"));
        assertEquals("0.7", g.start.client.field_1690.values.get("chatScale"));
        assertEquals("2", g.start.client.field_1690.values.get("renderDistance"));
        // Only packs found in resourcepacks are enabled, in stored order, so file/Gone is dropped.
        assertEquals(List.of("vanilla", "file/Pack"), g.start.client.method_1520().enabled);
        assertEquals("Low", new PresetManager().activeName);
        assertEquals(GREEN, dot(g.draw(), 0));
    }

    @Test void j08_copyAddsAUniqueCopyAndSelectsIt() throws Exception {
        // A is selected when the screen opens; since "A copy" already exists, its copy is
        // numbered.
        Game g = new Game(dir, "{'presets':[{'name':'A'},{'name':'A copy'}]}").play("key p", COPY);
        assertEquals("A copy 2", new PresetManager().all().get(2).name);
        assertEquals(2, Collections.frequency(g.shown(), "A copy 2"));
    }

    @Test void j09_exportPutsACodeOnTheClipboard() throws Exception {
        Game g = new Game(dir, "{'presets':[{'name':'A','values':{'fov':'0.5'}}]}").play("key p", EXPORT);
        String code = g.start.client.field_1774.method_1460();
        assertTrue(code.startsWith("PRESETv1:"));
        // substring(9) drops the nine-character PRESETv1: prefix, leaving Base64 of the preset's
        // JSON.
        String json = new String(Base64.getDecoder().decode(code.substring(9)), StandardCharsets.UTF_8);
        assertEquals("0.5", JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("values").get("fov").getAsString());
    }

    @Test void j10_importAddsTheClipboardPresetOrFails() throws Exception {
        Preset shared = new Preset("A");
        shared.values.put("fov", "0.5");
        Game g = new Game(dir, "{'presets':[{'name':'A'}]}").play("key p", "clipboard " + PresetCodec.encode(shared), IMPORT);
        Preset p = new PresetManager().all().get(1);
        assertEquals("A 2", p.name);
        assertEquals("0.5", p.values.get("fov"));

        // A code with an unknown prefix is refused: nothing is added and the failure shows as
        // status.
        g.play("clipboard PRESETv2:e30=", IMPORT);
        assertEquals(2, new PresetManager().all().size());
        assertTrue(g.shown().contains("Import failed: no valid preset code"));
    }

    @Test void j11_deleteRemovesAndClearsTheActiveName() throws Exception {
        // A is selected on opening and is active, so deleting it also clears the saved active
        // name.
        Game g = new Game(dir, "{'presets':[{'name':'A'},{'name':'B'}],'activeName':'A'}").play("key p", DELETE);
        PresetManager saved = new PresetManager();
        assertEquals("B", saved.all().get(0).name);
        assertNull(saved.activeName);
        assertEquals(2, Collections.frequency(g.shown(), "B"));
        g.play(DELETE);
        assertTrue(g.shown().containsAll(List.of("No presets yet", "0 presets")));
    }

    @Test void j12_closeAndEscapeReturnToTheGame() throws Exception {
        Game g = new Game(dir, null).play("key p", CLOSE);
        assertNull(g.start.client.field_1755);
        g.play("key p", "key escape");
        assertNull(g.start.client.field_1755);
    }

    @Test void j13_chipsToggle() throws Exception {
        Game g = new Game(dir, null).play("key p", chip(Category.SKIN));
        assertFalse(chipOn(g.draw(), Category.SKIN));
        assertTrue(chipOn(g.play(chip(Category.SKIN)).draw(), Category.SKIN));
    }

    @Test void j14_statusIsTranslatedAndClearedAfter120Ticks() throws Exception {
        Game g = new Game(dir, null).play("key p").name("Pro").play(NEW);
        assertTrue(g.shown().contains("Saved Pro"));
        // The status still shows 118 ticks later and is gone one tick after that.
        assertTrue(g.play("tick 118").shown().contains("Saved Pro"));
        assertFalse(g.play("tick 1").shown().contains("Saved Pro"));
    }

    @Test void j15_presetsPersistAcrossStartsAndABrokenFileLoadsNone() throws Exception {
        new Game(dir, null).play("key p").name("Pro").play(NEW, LOAD);
        Game again = new Game(dir, null);
        assertEquals("Pro", SettingClient.MANAGER.activeName);
        assertEquals(again.optionsFile(), again.presets().get(0).values);
        assertEquals(Set.of(Category.values()), again.presets().get(0).enabled);

        // Invalid JSON leaves no presets and logs the failure instead of stopping the start.
        Game broken = new Game(dir, "{broken");
        assertTrue(broken.presets().isEmpty());
        assertTrue(broken.log.contains("Failed to load setting.json"), broken.log);
    }
}
