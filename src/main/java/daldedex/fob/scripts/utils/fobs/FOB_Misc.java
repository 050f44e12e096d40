/*
 * Shared static helpers for combat visuals and tooltip text: they format per-hull-size values,
 * blend colors, interpolate, and spawn charge-up particles. The charge-up path starts in the
 * 16-argument ChargeUpParticle overload, which uses a single radius for both axes, and runs into
 * the 17-argument overload. That overload places each particle with getRandomPointInFan and aims
 * it back at the muzzle. The only shared state is the static Random RND, which nextFloat reads;
 * getRandomPointInFan draws from Math.random instead.
 */
package daldedex.fob.scripts.utils.fobs;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;
import java.util.Map;
import java.util.Random;

import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.utils.ui.I18nUtils;

public class FOB_Misc {

    /**
     * Public and mutable, so every nextFloat caller shares one sequence and any caller can replace
     * or reseed it.
     */
    public static Random RND = new Random();

    public static float nextFloat() {
        return RND.nextFloat();
    }

    /**
     * 将数字用"/"分割起来。顺序：护卫舰/驱逐/巡洋/主力
     */
    public static String getHullSizeFlatString(Map<ShipAPI.HullSize, ? extends Number> map) {
        // All four hull sizes must be present in the map. Values are truncated by intValue, so
        // {2.7, 3, 4, 5} becomes "2/3/4/5".
        return map.get(ShipAPI.HullSize.FRIGATE).intValue() + "/"
                + map.get(ShipAPI.HullSize.DESTROYER).intValue() + "/"
                + map.get(ShipAPI.HullSize.CRUISER).intValue() + "/"
                + map.get(ShipAPI.HullSize.CAPITAL_SHIP).intValue();
    }

    /**
     * 将数字用"/"和百分号分割起来。顺序：护卫舰/驱逐/巡洋/主力
     */
    public static String getHullSizePercentString(Map<ShipAPI.HullSize, Float> map) {
        // A literal percent sign is appended and nothing is scaled, so the map must already hold
        // percentages rather than fractions.
        return I18nUtils.convertToString(map.get(ShipAPI.HullSize.FRIGATE))
                + "%/"
                + I18nUtils.convertToString(map.get(ShipAPI.HullSize.DESTROYER))
                + "%/"
                + I18nUtils.convertToString(map.get(ShipAPI.HullSize.CRUISER))
                + "%/"
                + I18nUtils.convertToString(map.get(ShipAPI.HullSize.CAPITAL_SHIP))
                + "%";
    }

    // 默认横着的扇形。
    public static Vector2f getRandomPointInFan(Vector2f point, float radiusX, float radiusY, float angle, float minRange) {
        // The direction is drawn from the full 0–360 range, so points spread around the whole
        // shape, not a narrow arc.
        float offsetAngle = (float) Math.random() * 360f;
        double angleRadian = (offsetAngle / 180) * Math.PI;
        // The bound equals radiusX at 0° and radiusY at 90°. For example, radiusX 100 and radiusY
        // 50 at 60° give sqrt(10000·0.25 + 2500·0.75) = sqrt(4375) ≈ 66.1.
        double bound = Math.sqrt(radiusX * radiusX * FastTrig.cos(angleRadian) * FastTrig.cos(angleRadian) +
                radiusY * radiusY * FastTrig.sin(angleRadian) * FastTrig.sin(angleRadian));

        // The length is uniform along the radius, not over the area, so points gather toward the
        // center.
        float len = (float) (Math.random() * bound);

        // Resampling happens only when minRange fits under this direction's bound. Without the
        // guard the loop could never end. When minRange exceeds the bound, the first draw is kept
        // even if it is shorter than minRange.
        if (minRange <= bound) {
            while (minRange > len)
                len = (float) (Math.random() * bound);
        }

        // Adding angle and subtracting 90 means radiusX spans across the facing direction and
        // radiusY runs along it. At offset 0 the point lies radiusX-bounded at angle − 90.
        return MathUtils.getPointOnCircumference(point, len, offsetAngle + angle - 90f);
    }

    public static Color colorBlend(Color colorA, Color colorB, float amount) {
        // Each channel, alpha included, is interpolated linearly: amount 0 gives colorA and 1
        // gives colorB. The clamp keeps amounts outside 0–1 valid; for example, red 200 and 100 at
        // 0.25 gives 175.
        float conjAmount = 1f - amount;
        return new Color(
                (int) Math.max(0, Math.min(255, colorA.getRed() * conjAmount + colorB.getRed() * amount)),
                (int) Math.max(0, Math.min(255, colorA.getGreen() * conjAmount + colorB.getGreen() * amount)),
                (int) Math.max(0, Math.min(255, colorA.getBlue() * conjAmount + colorB.getBlue() * amount)),
                (int) Math.max(0, Math.min(255, colorA.getAlpha() * conjAmount + colorB.getAlpha() * amount))
        );
    }

    public static void ChargeUpParticle(
            CombatEngineAPI engine,
            WeaponAPI weapon,
            float chargeLevel,
            float lastChargeLevel,
            float angle,
            float brightness,
            Color color,
            float countFactor,
            float maxRange,
            float minRange,
            float particleDuration,
            float particleSizeMax,
            float particleSizeMin,
            float turretOffset,
            float hardPointOffset,
            boolean isSmooth
    ) {
        // Passes maxRange as both radiusX and radiusY, so the spawn area becomes a circle.
        ChargeUpParticle(engine,
                weapon,
                chargeLevel,
                lastChargeLevel,
                angle,
                brightness,
                color,
                countFactor,
                maxRange,
                maxRange,
                minRange,
                particleDuration,
                particleSizeMax,
                particleSizeMin,
                turretOffset,
                hardPointOffset,
                isSmooth);
    }

    /**
     * Spawns (int)(countFactor × chargeLevel) particles, for example 30 × 0.5 = 15, around the
     * muzzle. Each one flies toward the muzzle and reaches it just as it expires. It also carries
     * the ship's velocity, so the effect follows a moving ship.
     */
    public static void ChargeUpParticle(
            CombatEngineAPI engine,
            WeaponAPI weapon,
            float chargeLevel,
            float lastChargeLevel,
            float angle,
            float brightness,
            Color color,
            float countFactor,
            float radiusX,
            float radiusY,
            float minRange,
            float particleDuration,
            float particleSizeMax,
            float particleSizeMin,
            float turretOffset,
            float hardPointOffset,
            boolean isSmooth
    ) {
        Vector2f weaponLocation = weapon.getLocation();
        ShipAPI ship = weapon.getShip();

        float weaponAngle = weapon.getCurrAngle();
        Vector2f shipVelocity = ship.getVelocity();

        // The muzzle point is pushed out along the current weapon facing. Hardpoint and turret
        // slots use different distances.
        Vector2f muzzleLocation = MathUtils.getPointOnCircumference(
                weaponLocation,
                weapon.getSlot().isHardpoint() ? hardPointOffset : turretOffset,
                weaponAngle
        );

        int particleCount = (int) (countFactor * chargeLevel);
        for (int i = 0; i < particleCount; i++) {
            float size = MathUtils.getRandomNumberInRange(particleSizeMin, particleSizeMax);

            Vector2f spawnLocation = getRandomPointInFan(muzzleLocation, radiusX, radiusY, weaponAngle, minRange);
            float distance = MathUtils.getDistance(spawnLocation, muzzleLocation);
            // Dividing the gap by the lifetime gives the speed that closes it exactly. A particle
            // 60 units out with a 0.5 s lifetime moves at 120.
            float speed = distance / particleDuration;

            // Starting from shipVelocity adds the ship's velocity to a vector of length speed that
            // points from the spawn point to the muzzle.
            Vector2f particleVelocity = MathUtils.getPointOnCircumference(shipVelocity, speed, VectorUtils.getAngle(spawnLocation, muzzleLocation));

            if (isSmooth)
                engine.addSmoothParticle(
                        spawnLocation,
                        particleVelocity,
                        size,
                        brightness,
                        particleDuration,
                        color
                );
            else
                engine.addHitParticle(
                        spawnLocation,
                        particleVelocity,
                        size,
                        brightness,
                        particleDuration,
                        color
                );
        }
    }

    public static float lerp(float t, float start, float end) {
        // There is no clamp, so t outside 0–1 extrapolates. For example, t 0.1 from 0 toward 1
        // gives 0.1.
        return start + (end - start) * t;
    }
}
