package daldedex.fob.scripts.utils;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * A lens flare drawn only through the engine's visual calls; it deals no damage. The flare is a
 * bright streak through the point, turned by angle plus a random offset within spread, with a
 * glow at its centre.
 */
public class FOB_FlarefromTEM {
    private static final float FLARE_LENGTH = 300f;
    private static final float FLARE_DURATION = 0.3f;

    /**
     * brightness scales the length and the glow, thickness is the streak width as a share of the
     * length, and fringeGain raises the fringe's alpha (255 at most).
     */
    public static void createFlare(ShipAPI origin, Vector2f point, CombatEngineAPI engine, float brightness, float thickness, float angle, float spread, float fringeGain, Color fringeColor, Color coreColor) {
        // With brightness 2, the streak is 600 units long.
        float length = FLARE_LENGTH * brightness;
        float facing = angle + MathUtils.getRandomNumberInRange(-spread, spread);
        // The two ends lie half the length either side of the point, so the point is the streak's
        // centre.
        Vector2f from = MathUtils.getPointOnCircumference(point, length * 0.5f, facing + 180f);
        Vector2f to = MathUtils.getPointOnCircumference(point, length * 0.5f, facing);
        // Clamped because Color accepts at most 255: alpha 100 with gain 3 gives 255, not 300.
        int fringeAlpha = Math.min(255, Math.round(fringeColor.getAlpha() * fringeGain));
        Color fringe = new Color(fringeColor.getRed(), fringeColor.getGreen(), fringeColor.getBlue(), fringeAlpha);

        // The arc width is a tenth of the glow size. Length 300 and thickness 0.2 give an arc 6
        // wide and a glow 60 wide.
        engine.spawnEmpArcVisual(from, origin, to, origin, length * thickness * 0.1f, fringe, coreColor);
        // Zero velocity, so the glow stays at the point.
        engine.addHitParticle(point, new Vector2f(), length * thickness, brightness, FLARE_DURATION, coreColor);
    }
}
