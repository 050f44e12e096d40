// Stand-in for LunaLib, lunalib.lunaSettings.LunaSettings: only the members the mod uses, so that the mod compiles and runs outside the game.
// The player's settings are kept per mod id and field id; whoever sets the game up puts them in VALUES. A field the
// player never set has the default the mod gives it in data/config/LunaSettings.csv.
package lunalib.lunaSettings;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.stub.StubSettings;
import java.util.HashMap;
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
        for (Map<String, String> row : ((StubSettings) Global.getSettings()).csv("data/config/LunaSettings.csv")) {
            if (row.get("fieldID").equals(fieldId)) return Boolean.parseBoolean(row.get("defaultValue"));
        }
        return null;
    }
}
