/*
 * Holds the combat eye-visibility option. load records whether LunaLib is enabled and reads a
 * fallback from FOB_SETTINGS.ini, defaulting to true. isEyeShownInCombat prefers LunaLib's value
 * when that mod is on. Until load runs, the field defaults apply.
 */
package daldedex.fob.scripts.utils.fobs;

import com.fs.starfarer.api.Global;

import java.io.IOException;

import lunalib.lunaSettings.LunaSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class ModSettings {
    private static boolean LUNALIB_ENABLED = false;
    private static boolean IS_EYE_SHOWN_IN_COMBAT = true;

    public static boolean isEyeShownInCombat() {
        if (LUNALIB_ENABLED)
            return Boolean.TRUE.equals(LunaSettings.getBoolean("fob", "FOB_showEyeInCombat"));

        return IS_EYE_SHOWN_IN_COMBAT;
    }

    public static void load() {
        try {
            LUNALIB_ENABLED = Global.getSettings().getModManager().isModEnabled("lunalib");

            JSONObject settingIni = Global.getSettings().loadJSON("FOB_SETTINGS.ini");
            IS_EYE_SHOWN_IN_COMBAT = settingIni.optBoolean("showEyeInCombat", true);
        } catch (IOException | JSONException e) {
            // Read and parse errors are rethrown unchecked, so a missing or malformed ini stops
            // loading.
            throw new RuntimeException(e);
        }
    }
}
