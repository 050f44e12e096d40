// Stand-in for MagicLib, org.magiclib.util.MagicLensFlare: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.magiclib.util;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import java.awt.Color;
import org.lwjgl.util.vector.Vector2f;

public class MagicLensFlare {
    /**
     * Draws no flare in this stub, unlike MagicLib.
     */
    public static void createSharpFlare(CombatEngineAPI p0, ShipAPI p1, Vector2f p2, float p3, float p4, float p5, Color p6, Color p7) {}
}
