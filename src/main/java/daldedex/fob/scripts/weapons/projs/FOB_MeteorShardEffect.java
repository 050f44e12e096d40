/*
 * Draws a hit burst from the projectile's own spec colors and adds no damage or state. A single
 * smooth particle of size 100 to 150 in the fringe color flashes at the impact point. It is
 * followed by four to eight sparks whose speed, size and color all scale with one random factor
 * per spark.
 */
package daldedex.fob.scripts.weapons.projs;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_MeteorShardEffect implements OnHitEffectPlugin {
    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit,
                      ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
        // core particle
        engine.addSmoothParticle(point, Constants.ZERO, MathUtils.getRandomNumberInRange(100f, 150f),
                1f, 0.1f, projectile.getProjectileSpec().getFringeColor());

        // hit particle
        for (int x = 0; x < MathUtils.getRandomNumberInRange(4, 8); x++) {
            // A factor of 0 gives speed 50 with the core color. A factor of 1 gives speed 150, 1.5
            // times the size and the fringe color. The loop bound above is re-rolled on each pass.
            float speedFactor = MathUtils.getRandomNumberInRange(0f, 1f);
            Color color = Misc.interpolateColor(projectile.getProjectileSpec().getCoreColor(),
                    projectile.getProjectileSpec().getFringeColor(),  speedFactor);
            engine.addHitParticle(MathUtils.getRandomPointInCircle(point, 10f),
                    MathUtils.getRandomPointOnCircumference(null, 50f  + speedFactor * 100f),
                    MathUtils.getRandomNumberInRange(4f, 6f) * (1f + 0.5f * speedFactor),
                    1f, 0.3f, MathUtils.getRandomNumberInRange(0.3f, 0.4f), color);
        }
    }
}
