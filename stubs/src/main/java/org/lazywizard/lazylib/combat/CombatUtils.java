// Stand-in for LazyLib, org.lazywizard.lazylib.combat.CombatUtils: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib.combat;

import com.fs.starfarer.api.combat.ShipAPI;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public class CombatUtils {
    public static List<ShipAPI> getShipsWithinRange(Vector2f p0, float p1) { return null; }
}
