package daldedex.fob.utils.math;

import com.fs.starfarer.api.combat.ShipAPI;
import org.lwjgl.util.vector.Vector2f;

// PLACEHOLDER: compile-level only, to be written for real.
public class MyVectorUtils {
    public static Vector2f getRandomPointInBoundsOnEntity(ShipAPI ship) {
        return null;
    }
}
