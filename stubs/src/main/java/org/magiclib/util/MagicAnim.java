// Stand-in for MagicLib, org.magiclib.util.MagicAnim: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.magiclib.util;

public class MagicAnim {
    /** Eases 0..1 in and out along a half cosine: 0 at 0, 0.5 at 0.5, 1 at 1. */
    public static float smooth(float x) { return 0.5f - (float) (Math.cos(x * Math.PI) / 2); }
    /**
     * Always 0 in this stub, unlike MagicLib.
     */
    public static float smoothReturnNormalizeRange(float p0, float p1, float p2) { return 0; }
}
