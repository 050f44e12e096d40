// Stand-in for LunaLib, lunalib.lunaSettings.LunaSettings: only the members the mod uses, so that the mod compiles and runs outside the game.
package lunalib.lunaSettings;

public class LunaSettings {
    public static Boolean getBoolean(String p0, String p1) { return null; }
}
