// Stand-in for LazyLib, org.lazywizard.lazylib.combat.CombatUtils: the combat engine's ships whose collision circle
// reaches within range of a point.
package org.lazywizard.lazylib.combat;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI;
import java.util.ArrayList;

import java.util.List;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class CombatUtils {
    public static List<ShipAPI> getShipsWithinRange(Vector2f location, float range) {
        List<ShipAPI> ships = new ArrayList<>();
        for (ShipAPI ship : Global.getCombatEngine().getShips()) {
            if (MathUtils.getDistance(ship, location) <= range) ships.add(ship);
        }
        return ships;
    }
}
