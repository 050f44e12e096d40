// Stand-in for LazyLib, org.lazywizard.lazylib.VectorUtils: vector maths computed for real (angles in degrees, 0..360).
package org.lazywizard.lazylib;

import org.lwjgl.util.vector.Vector2f;

public class VectorUtils {
    public static float getAngle(Vector2f from, Vector2f to) {
        return getFacing(new Vector2f(to.x - from.x, to.y - from.y));
    }
    public static float getFacing(Vector2f vector) {
        return MathUtils.clampAngle((float) Math.toDegrees(Math.atan2(vector.y, vector.x)));
    }
    /** Rotates the vector itself. */
    public static Vector2f rotate(Vector2f vector, float angle) {
        return rotate(vector, angle, vector);
    }
    public static Vector2f rotate(Vector2f vector, float angle, Vector2f dest) {
        if (dest == null) dest = new Vector2f();
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        dest.set(vector.x * cos - vector.y * sin, vector.x * sin + vector.y * cos);
        return dest;
    }
    /** Unit vector from one point toward another (zero when they coincide). */
    public static Vector2f getDirectionalVector(Vector2f from, Vector2f to) {
        Vector2f direction = new Vector2f(to.x - from.x, to.y - from.y);
        if (direction.lengthSquared() > 0f) direction.normalise();
        return direction;
    }
    /** Sets the vector's own length (a zero vector stays zero). */
    public static Vector2f resize(Vector2f vector, float length) {
        if (vector.lengthSquared() > 0f) vector.scale(length / vector.length());
        return vector;
    }
}
