// Stand-in for LunaLib, lunalib.lunaSettings.LunaSettings: only the members the mod uses, so that the mod compiles and runs outside the game.
// The player's settings are kept per mod id and field id; whoever sets the game up puts them in VALUES. A field the
// player never set has the default the mod gives it in data/config/LunaSettings.csv.
package lunalib.lunaSettings;

import com.fs.starfarer.api.Global;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LunaSettings {
    /** modId -> (fieldId -> value). */
    public static final Map<String, Map<String, Object>> VALUES = new HashMap<>();

    /**
     * The player's value of the field; without one, its defaultValue in the mod's data/config/LunaSettings.csv. Null when
     * neither has it (or it is not a Boolean).
     */
    public static Boolean getBoolean(String modId, String fieldId) {
        Object value = VALUES.getOrDefault(modId, Map.of()).get(fieldId);
        if (value == null) value = getDefault(fieldId);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /** The field's defaultValue in the mod's data/config/LunaSettings.csv; null when the file or the field is not there. */
    private static Boolean getDefault(String fieldId) {
        String[] lines;
        try {
            lines = Global.getSettings().loadText("data/config/LunaSettings.csv").split("\\R");
        } catch (IOException e) {
            return null;
        }
        List<String> header = Arrays.asList(lines[0].split(",", -1));
        for (String line : lines) {
            String[] row = line.split(",", -1);
            if (row.length >= header.size() && row[header.indexOf("fieldID")].equals(fieldId)) return Boolean.parseBoolean(row[header.indexOf("defaultValue")]);
        }
        return null;
    }
}
