// Stand-in for LunaLib, lunalib.lunaSettings.LunaSettings: only the members the mod uses, so that the mod compiles and runs outside the game.
// The player's settings are kept per mod id and field id; whoever sets the game up puts them in VALUES.
package lunalib.lunaSettings;

import java.util.HashMap;
import java.util.Map;

public class LunaSettings {
    /** modId -> (fieldId -> value). */
    public static final Map<String, Map<String, Object>> VALUES = new HashMap<>();

    /** The field's value, or null when the mod or field has none (or it is not a Boolean). */
    public static Boolean getBoolean(String modId, String fieldId) {
        Object value = VALUES.getOrDefault(modId, Map.of()).get(fieldId);
        return value instanceof Boolean ? (Boolean) value : null;
    }
}
