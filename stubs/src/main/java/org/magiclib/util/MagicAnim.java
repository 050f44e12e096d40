// Stand-in for MagicLib, org.magiclib.util.MagicAnim: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.magiclib.util;

public class MagicAnim {
    public static float smooth(float p0) { return 0; }
    public static float smoothReturnNormalizeRange(float p0, float p1, float p2) { return 0; }
}
