package daldedex.fob.utils.math;

import com.fs.starfarer.api.combat.ShipAPI;
import org.lazywizard.lazylib.CollisionUtils;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class MyVectorUtils {
    /**
     * A new random point inside the ship's bounds, also for hulks. Up to 10 random tries in the
     * collision circle, then a copy of the ship's location, so callers never share that vector.
     */
    public static Vector2f getRandomPointInBoundsOnEntity(ShipAPI ship) {
        for (int check = 0; check < 10; check++) {
            // Any point within the bounds also lies in the collision circle, but a random point in
            // the circle can miss a thin hull. That is why there are several tries.
            Vector2f randomPoint = MathUtils.getRandomPointInCircle(ship.getLocation(), ship.getCollisionRadius());
            if (CollisionUtils.isPointWithinBounds(randomPoint, ship)) {
                return randomPoint;
            }
        }
        return new Vector2f(ship.getLocation());
    }
}
