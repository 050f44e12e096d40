/*
 * Tests ModSettings, which takes the showEyeInCombat flag from FOB_SETTINGS.ini in the mod folder,
 * or from LunaLib when that mod is enabled. Before each test the settings' mod folder points at a
 * fresh temporary directory. Writing the ini there and then calling load decides what
 * isEyeShownInCombat returns.
 */
package daldedex.fob.scripts.utils.fobs;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubModManager;
import com.fs.starfarer.stub.StubSettings;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import lunalib.lunaSettings.LunaSettings;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModSettingsTest {
    @TempDir
    Path modFolder;

    @BeforeEach
    void start() {
        StubGame.start();
        ((StubSettings) Global.getSettings()).modFolder = modFolder.toFile();
    }

    /**
     * Overwrites the ini in the temporary mod folder. load has to run afterwards for the new JSON
     * to count.
     */
    private void ini(String json) throws Exception {
        Files.writeString(modFolder.resolve("FOB_SETTINGS.ini"), json);
    }

    @Test
    void eyeInCombatFollowsTheIni() throws Exception {
        // The mod's own file.
        ((StubSettings) Global.getSettings()).modFolder = new File(".");
        // Loads the ini found in the working directory, which turns the flag on.
        ModSettings.load();
        assertTrue(ModSettings.isEyeShownInCombat());

        ((StubSettings) Global.getSettings()).modFolder = modFolder.toFile();
        ini("{\"showEyeInCombat\": false}");
        ModSettings.load();
        // The key set to false in the ini turns the flag off after reloading.
        assertFalse(ModSettings.isEyeShownInCombat());

        // A missing key falls back to true.
        ini("{}");
        ModSettings.load();
        assertTrue(ModSettings.isEyeShownInCombat());
    }

    @Test
    void withLunaLibEnabledItsSettingReplacesTheIni() throws Exception {
        ini("{\"showEyeInCombat\": true}");
        ((StubModManager) Global.getSettings().getModManager()).enabledMods.add("lunalib");
        Map<String, Object> fob = new HashMap<>();
        fob.put("FOB_showEyeInCombat", false);
        LunaSettings.VALUES.put("fob", fob);
        // LunaLib is enabled and its stored value is false, so the ini's true is overridden.
        ModSettings.load();
        assertFalse(ModSettings.isEyeShownInCombat());

        fob.put("FOB_showEyeInCombat", true);
        // There is no load between the change and this read, so the LunaLib value is fetched on
        // every call rather than kept from load.
        assertTrue(ModSettings.isEyeShownInCombat());

        // Unset: the default in the mod's LunaSettings.csv (none in a folder without that file).
        fob.clear();
        assertFalse(ModSettings.isEyeShownInCombat());
        ((StubSettings) Global.getSettings()).modFolder = new File(".");
        // Only the folder changed, yet the answer flips: the csv default is also looked up on each
        // call.
        assertTrue(ModSettings.isEyeShownInCombat());
    }

    @Test
    void missingIniStopsLoading() {
        // The temporary folder is empty here, so load has no ini to read and throws.
        assertThrows(RuntimeException.class, ModSettings::load);
    }
}
