// Stand-in for the game, com.fs.starfarer.api.impl.campaign.DModManager: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;

public class DModManager {
    public static int getNumDMods(ShipVariantAPI p0) { return 0; }
    public static void removeDMod(ShipVariantAPI p0, String p1) {}
    public static HullModSpecAPI getMod(String p0) { return null; }
}
