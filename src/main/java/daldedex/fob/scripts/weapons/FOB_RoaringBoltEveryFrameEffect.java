/*
 * While the weapon is firing and its charge is still rising, spawns cyan-to-white particles in a
 * disc around the first fire point and draws them inward to it. Particles grow quicker as the
 * charge nears full. lastChargeLevel is updated every frame, so the spray stops once the charge
 * stops rising.
 */
package daldedex.fob.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class FOB_RoaringBoltEveryFrameEffect implements EveryFrameWeaponEffectPlugin {
    private float lastChargeLevel;

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        float chargeLevel = weapon.getChargeLevel();
        if (chargeLevel > lastChargeLevel && weapon.isFiring()) {
            // The random count averages 90 per second; at 60 fps amount is about 0.0167, so 0 to 3
            // particles per frame.
            int count = Math.round(180 * amount * (float) Math.random());
            for (int i = 0; i < count; i++) {
                Vector2f center = weapon.getFirePoint(0);
                // The disc radius grows with weapon size: 25, 50 and 75 for the first three size
                // ordinals.
                Vector2f spawnPoint = MathUtils.getRandomPointInCircle(center, 25f + 25f * weapon.getSize().ordinal());
                Vector2f vel = Vector2f.sub(center, spawnPoint, null);

                // The lifetime falls from 0.5–0.6 at zero charge to 0.2 at full charge, so later
                // particles rush in faster.
                float duration = MathUtils.getRandomNumberInRange(0.3f, 0.4f) * (1f - chargeLevel) + 0.2f;

                // Scaling by 1/duration brings each particle to the fire point as it expires.
                // Adding the ship's velocity keeps it tracking a moving ship.
                vel.scale(1f / duration);
                if (weapon.getShip() != null) {
                    Vector2f.add(vel, weapon.getShip().getVelocity(), vel);
                }

                Color color = Misc.interpolateColor(Color.cyan, Color.white, (float) Math.random() * 0.5f);
                engine.addSmoothParticle(spawnPoint, vel, MathUtils.getRandomNumberInRange(6f, 10f), 1f, 0.5f, duration, color);
            }
        }
        lastChargeLevel = chargeLevel;
    }
}
