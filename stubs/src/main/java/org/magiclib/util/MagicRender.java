// Stand-in for MagicLib, org.magiclib.util.MagicRender: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.magiclib.util;

import com.fs.starfarer.api.graphics.SpriteAPI;
import java.awt.Color;
import org.lwjgl.util.vector.Vector2f;

public class MagicRender {
    /**
     * Renders nothing in this stub, unlike MagicLib.
     */
    public static void battlespace(SpriteAPI p0, Vector2f p1, Vector2f p2, Vector2f p3, Vector2f p4, float p5, float p6, Color p7, boolean p8, float p9, float p10, float p11) {}
}
