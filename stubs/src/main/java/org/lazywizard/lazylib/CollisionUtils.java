// Stand-in for LazyLib, org.lazywizard.lazylib.CollisionUtils: point tests against an entity's collision circle and
// exact bounds, computed for real.
package org.lazywizard.lazylib;

import com.fs.starfarer.api.combat.BoundsAPI;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public class CollisionUtils {
    /** Inside the exact bounds (placed at the entity's location and facing); the collision circle without bounds. */
    public static boolean isPointWithinBounds(Vector2f point, CombatEntityAPI entity) {
        BoundsAPI bounds = entity.getExactBounds();
        if (bounds == null) return isPointWithinCollisionCircle(point, entity);
        bounds.update(entity.getLocation(), entity.getFacing());
        boolean inside = false;
        List<BoundsAPI.SegmentAPI> segments = bounds.getSegments();
        for (BoundsAPI.SegmentAPI segment : segments) {
            Vector2f a = segment.getP1(), b = segment.getP2();
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
    public static boolean isPointWithinCollisionCircle(Vector2f point, CombatEntityAPI entity) {
        return MathUtils.isWithinRange(point, entity.getLocation(), entity.getCollisionRadius());
    }
}
