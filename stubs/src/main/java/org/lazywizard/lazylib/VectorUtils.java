// Stand-in for LazyLib, org.lazywizard.lazylib.VectorUtils: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib;

import org.lwjgl.util.vector.Vector2f;

public class VectorUtils {
    public static float getAngle(Vector2f p0, Vector2f p1) { return 0; }
    public static float getFacing(Vector2f p0) { return 0; }
    public static Vector2f rotate(Vector2f p0, float p1) { return null; }
    public static Vector2f getDirectionalVector(Vector2f p0, Vector2f p1) { return null; }
    public static Vector2f rotate(Vector2f p0, float p1, Vector2f p2) { return null; }
    public static Vector2f resize(Vector2f p0, float p1) { return null; }
}
