// Stand-in for LazyLib, org.lazywizard.lazylib.MathUtils: the maths the mod uses, computed for real (angles in degrees).
package org.lazywizard.lazylib;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import java.util.Random;
import org.lwjgl.util.vector.Vector2f;

public class MathUtils {
    private static final Random RANDOM = new Random();

    /** Inclusive of both ends. */
    public static int getRandomNumberInRange(int min, int max) {
        if (min >= max) return min;
        return RANDOM.nextInt(max - min + 1) + min;
    }
    public static boolean isWithinRange(Vector2f a, Vector2f b, float range) {
        return getDistanceSquared(a, b) <= range * range;
    }
    public static float getDistance(Vector2f a, Vector2f b) {
        return (float) Math.sqrt(getDistanceSquared(a, b));
    }
    private static float getDistanceSquared(Vector2f a, Vector2f b) {
        float dx = a.x - b.x, dy = a.y - b.y;
        return dx * dx + dy * dy;
    }
    /** Signed turn from one angle to another, in -180..180. */
    public static float getShortestRotation(float from, float to) {
        float rotation = clampAngle(to) - clampAngle(from);
        if (rotation > 180f) rotation -= 360f;
        else if (rotation < -180f) rotation += 360f;
        return rotation;
    }
    public static Vector2f getPointOnCircumference(Vector2f center, float radius, float angle) {
        double rad = Math.toRadians(angle);
        Vector2f point = new Vector2f((float) Math.cos(rad) * radius, (float) Math.sin(rad) * radius);
        if (center != null) Vector2f.add(point, center, point);
        return point;
    }
    public static Vector2f getPoint(Vector2f center, float radius, float angle) {
        return getPointOnCircumference(center, radius, angle);
    }
    public static float clampAngle(float angle) {
        angle %= 360f;
        return angle < 0f ? angle + 360f : angle;
    }
    public static float getRandomNumberInRange(float min, float max) {
        return RANDOM.nextFloat() * (max - min) + min;
    }
    public static Vector2f getRandomPointInCircle(Vector2f center, float radius) {
        return getPointOnCircumference(center, radius * (float) Math.sqrt(RANDOM.nextFloat()), RANDOM.nextFloat() * 360f);
    }
    public static Vector2f getRandomPointOnCircumference(Vector2f center, float radius) {
        return getPointOnCircumference(center, radius, RANDOM.nextFloat() * 360f);
    }
    /** Distance between the edges (location distance less both radii). */
    public static float getDistance(SectorEntityToken a, SectorEntityToken b) {
        return getDistance(a.getLocation(), b.getLocation()) - a.getRadius() - b.getRadius();
    }
    /** Distance between the collision circles. */
    public static float getDistance(CombatEntityAPI a, CombatEntityAPI b) {
        return getDistance(a.getLocation(), b.getLocation()) - a.getCollisionRadius() - b.getCollisionRadius();
    }
    /** Distance from the collision circle to the point. */
    public static float getDistance(CombatEntityAPI entity, Vector2f point) {
        return getDistance(entity.getLocation(), point) - entity.getCollisionRadius();
    }
    public static Random getRandom() {
        return RANDOM;
    }
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
