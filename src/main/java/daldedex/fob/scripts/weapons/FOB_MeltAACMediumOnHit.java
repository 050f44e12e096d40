/*
 * On every hit, sprays a few green smooth particles from the impact point, roughly along the
 * projectile's flight direction, with speed and size scaled by the projectile's speed. Only the
 * projectile, impact point and engine are read; target, shieldHit and damageResult are ignored.
 */
package daldedex.fob.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class FOB_MeltAACMediumOnHit implements OnHitEffectPlugin {

    private static final Color PARTICLE_COLOR = new Color(150, 255, 120, 255);

    @Override
    public void onHit(
            DamagingProjectileAPI projectile,
            CombatEntityAPI target,
            Vector2f point,
            boolean shieldHit,
            ApplyDamageResultAPI damageResult,
            CombatEngineAPI engine
    ) {
        // A float in 2–4 compared against an int counter, so 2 to 4 particles spawn. For example,
        // 2.0 gives two and 2.3 gives three (i = 0, 1, 2).
        float counter = MathUtils.getRandomNumberInRange(2, 4);
        // The facing is computed once and shared by every particle in the burst.
        float angle = MathUtils.clampAngle(VectorUtils.getFacing(projectile.getVelocity()));
        for (int i = 0; i < counter; i++) {
            // make particle's speed related to missile's speed
            float projSpeed = projectile.getVelocity().length();
            float speed = projSpeed * MathUtils.getRandomNumberInRange(0.2F, 0.5F);
            float duration = MathUtils.getRandomNumberInRange(0.2F, 0.5F);
            // The square root makes size grow more slowly than speed. A 900-speed projectile gives
            // a base of 30, so sizes of 6–12.
            float size = (float) (Math.sqrt(projSpeed) * MathUtils.getRandomNumberInRange(0.2F, 0.4F));
            // make particles close to missile's flight direction
            float differAngle = angle + MathUtils.getRandomNumberInRange(-10f, 10f);
            // A null origin yields a pure velocity vector of length speed along differAngle.
            Vector2f vel = MathUtils.getPointOnCircumference(null, speed, differAngle);
            engine.addSmoothParticle(point, vel, size, 1f, duration, PARTICLE_COLOR);
        }
    }

}
