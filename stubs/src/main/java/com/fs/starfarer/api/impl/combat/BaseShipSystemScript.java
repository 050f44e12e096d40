// Stand-in for the game, com.fs.starfarer.api.impl.combat.BaseShipSystemScript: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.combat;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript;

public class BaseShipSystemScript implements ShipSystemStatsScript {
    public void apply(MutableShipStatsAPI p0, String p1, ShipSystemStatsScript.State p2, float p3) {}
    public ShipSystemStatsScript.StatusData getStatusData(int p0, ShipSystemStatsScript.State p1, float p2) { return null; }
    public BaseShipSystemScript() {
    }
    public void unapply(MutableShipStatsAPI p0, String p1) {}
    /**
     * Gives 0 here; the game's base class returns -1, meaning no override.
     */
    public float getRegenOverride(ShipAPI p0) { return 0; }
}
