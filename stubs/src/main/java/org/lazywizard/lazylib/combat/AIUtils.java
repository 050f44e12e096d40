// Stand-in for LazyLib, org.lazywizard.lazylib.combat.AIUtils: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib.combat;

import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;

public class AIUtils {
    /** The ship's system can be used now: it exists, is idle and off cooldown, has a charge, and the ship is not overloaded or venting. */
    public static boolean canUseSystemThisFrame(ShipAPI ship) {
        ShipSystemAPI system = ship.getSystem();
        if (system == null || ship.getFluxTracker().isOverloadedOrVenting()) return false;
        if (system.getMaxAmmo() > 0 && system.getAmmo() <= 0) return false;
        return !system.isActive() && !system.isCoolingDown();
    }
}
