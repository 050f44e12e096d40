// Stand-in for LazyLib, org.lazywizard.lazylib.combat.AIUtils: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib.combat;

import com.fs.starfarer.api.combat.ShipAPI;

public class AIUtils {
    public static boolean canUseSystemThisFrame(ShipAPI p0) { return false; }
}
