/*
 * Reads localized strings from the game settings by category and key, optionally formatting them
 * with arguments. I18nSection binds a category and key prefix so callers pass only the key's tail.
 * With arguments it routes through format, which returns null on any failure, while the
 * no-argument paths call getString directly and pass its result and exceptions through.
 */
package daldedex.fob.utils.ui;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.util.Misc;

import de.unkrig.commons.nullanalysis.Nullable;

import java.util.ArrayList;
import java.util.List;

public class I18nUtils {
    public static String format (String category, String id, Object... args) {
        try {
            // Any exception, such as a missing key or arguments that do not fit the pattern,
            // yields null instead of propagating.
            return String.format(Global.getSettings().getString(category, id), args);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString (String category, String id) {
        return Global.getSettings().getString(category, id);
    }

    public static String convertToString (float value) {
        return convertToString(value, 1);
    }

    public static String convertToString (float value, int digit) {
        // Values within 1e-4 of a whole number print without decimals: 3.00002f gives '3', while
        // 2.5f with digit 1 gives '2.5'.
        if (Math.abs(Math.round(value) - value) < 1e-4f) {
            return String.format("%d", Math.round(value));
        } else {
            return String.format("%." + digit + "f", value);
        }
    }

    public static String blockHullMods (String... hullModIDs) {
        List<String> names = new ArrayList<>();
        for (String hullMod : hullModIDs) {
            names.add(Global.getSettings().getHullModSpec(hullMod).getDisplayName());
        }
        // Display names are joined by Misc.getAndJoined and inserted into the 'notCompatibleWith'
        // template of the hull mod category.
        return String.format(getString("FOB_hullMod", "notCompatibleWith"), Misc.getAndJoined(names));
    }

    public static class I18nSection {
        private String category;
        private String keyPrefix;

        public I18nSection (String category, String keyPrefix, boolean add_ToPrefix) {
            this.category = category;
            // Note: add "_" to prefix if child keys are joined to it by an underscore, e.g. key "tool_functionIsEnabled".
            this.keyPrefix = keyPrefix + (add_ToPrefix ? "_" : "");
        }

        public I18nSection (String category) {
            this(category, "", false);
        }

        public String format (String keyMainBody, @Nullable Object... args) {
            // With no arguments the raw string is returned unformatted, so a '%' in it is left as
            // is and no exception is caught here.
            if (args == null || args.length <= 0) {
                return Global.getSettings().getString(category, keyPrefix + keyMainBody);
            } else {
                return I18nUtils.format(category, keyPrefix + keyMainBody, args);
            }
        }

        public String get (String keyMainBody) {
            // Passes an empty argument array, so this always takes the raw-string path.
            return format(keyMainBody);
        }

        /**
         * Same as format but uses the key as given, without the section's prefix.
         */
        public String nm_format (String key, @Nullable Object... args) {
            if (args == null || args.length <= 0) {
                return Global.getSettings().getString(category, key);
            } else {
                return I18nUtils.format(category, key, args);
            }
        }
    }

    public static class Category {
        public static final String HULLMOD = "FOB_hullMod";
    }
}
