// Stand-in for LazyLib, org.lazywizard.lazylib.CollisionUtils: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import org.lwjgl.util.vector.Vector2f;

public class CollisionUtils {
    public static boolean isPointWithinBounds(Vector2f p0, CombatEntityAPI p1) { return false; }
    public static boolean isPointWithinCollisionCircle(Vector2f p0, CombatEntityAPI p1) { return false; }
}
