// Stand-in for LazyLib, org.lazywizard.lazylib.MathUtils: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import java.util.Random;
import org.lwjgl.util.vector.Vector2f;

public class MathUtils {
    public static int getRandomNumberInRange(int p0, int p1) { return 0; }
    public static boolean isWithinRange(Vector2f p0, Vector2f p1, float p2) { return false; }
    public static float getDistance(Vector2f p0, Vector2f p1) { return 0; }
    public static float getShortestRotation(float p0, float p1) { return 0; }
    public static Vector2f getPointOnCircumference(Vector2f p0, float p1, float p2) { return null; }
    public static float clampAngle(float p0) { return 0; }
    public static float getRandomNumberInRange(float p0, float p1) { return 0; }
    public static Vector2f getRandomPointInCircle(Vector2f p0, float p1) { return null; }
    public static float getDistance(SectorEntityToken p0, SectorEntityToken p1) { return 0; }
    public static Vector2f getRandomPointOnCircumference(Vector2f p0, float p1) { return null; }
    public static Random getRandom() { return null; }
    public static float getDistance(CombatEntityAPI p0, CombatEntityAPI p1) { return 0; }
    public static float clamp(float p0, float p1, float p2) { return 0; }
    public static float getDistance(CombatEntityAPI p0, Vector2f p1) { return 0; }
    public static Vector2f getPoint(Vector2f p0, float p1, float p2) { return null; }
}
