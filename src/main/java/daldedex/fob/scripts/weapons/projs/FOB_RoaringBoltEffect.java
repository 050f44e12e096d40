/*
 * Adds guidance, lightning and EMP effects to a bolt weapon. On fire, it attaches a
 * FOB_RoaringBoltGuidedPlugin holding the projectile and the firing ship's current target. A
 * quarter of shots also send a chained lightning bolt from the first fire point. On hit, it draws
 * a glow and four to eight sparks from the projectile's spec colors. It may then spawn a
 * shield-piercing EMP arc that repeats the projectile's damage and EMP as energy damage.
 */
package daldedex.fob.scripts.weapons.projs;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.plugins.FOB_ChainedLightningPlugin;
import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_RoaringBoltEffect implements OnFireEffectPlugin, OnHitEffectPlugin {
    @Override
    public void onFire(DamagingProjectileAPI projectile, WeaponAPI weapon, CombatEngineAPI engine) {
        // guide the projectile toward the firing ship's target
        ShipAPI source = weapon.getShip();
        ShipAPI target = null;
        // With no firing ship or no selected target, the guided plugin receives null.
        if (source != null) target = source.getShipTarget();

        engine.addPlugin(new FOB_RoaringBoltGuidedPlugin(projectile, target));

        // chain lightning
        if (Math.random() < 0.25) {
            float thickness = 5f;
            float angle = weapon.getCurrAngle() + MathUtils.getRandomNumberInRange(-45f, 45f);
            int times = MathUtils.getRandomNumberInRange(2, 4);
            // The bolt starts at fire point 0 within 45 degrees of the weapon's aim. It uses 2 to
            // 4 as its times value and a fixed thickness of 5.
            FOB_ChainedLightningPlugin.addChainedLightning(weapon.getShip(), weapon.getFirePoint(0), angle,
                    30f, 60f, 15f, 60f, times, new IntervalUtil(0.05f, 0.1f),
                    thickness, new Color(100, 182, 200, 155), Color.white);
        }
    }

    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit,
                      ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
        // core particle
        engine.addSmoothParticle(point, Constants.ZERO, MathUtils.getRandomNumberInRange(100f, 150f),
                1f, 0.1f, projectile.getProjectileSpec().getFringeColor());

        // hit particle
        for (int x = 0; x < MathUtils.getRandomNumberInRange(4, 8); x++) {
            // A factor of 0 gives speed 50 with the core color. A factor of 1 gives speed 150, 1.5
            // times the size and the fringe color.
            float speedFactor = MathUtils.getRandomNumberInRange(0f, 1f);
            Color color = Misc.interpolateColor(projectile.getProjectileSpec().getCoreColor(),
                    projectile.getProjectileSpec().getFringeColor(),  speedFactor);
            engine.addHitParticle(MathUtils.getRandomPointInCircle(point, 10f),
                    MathUtils.getRandomPointOnCircumference(null, 50f  + speedFactor * 100f),
                    MathUtils.getRandomNumberInRange(4f, 6f) * (1f + 0.5f * speedFactor),
                    1f, 0.3f, MathUtils.getRandomNumberInRange(0.3f, 0.4f), color);
        }

        // EMP effect
        ShipAPI source = projectile.getSource();
        float chance;
        if (shieldHit) {
            // A shield hit can arc only if the source ship has the "FOB_stellaralteration_rb"
            // hullmod. The chance then scales with flux level and the "shield_pierced_mult" stat.
            // For example, flux 0.5 and a multiplier of 1 give 0.15, and zero flux gives no arc.
            // Any non-shield hit has a flat 0.3 chance.
            if (source != null && source.getVariant().hasHullMod("FOB_stellaralteration_rb"))
                chance = 0.3f * source.getFluxLevel() * source.getMutableStats().getDynamic()
                        .getValue("shield_pierced_mult");
            else chance = 0f;
        }
        else chance = 0.3f;

        // The arc fires only at ships. The target serves as both the arc's anchor and its EMP
        // target, with a 100000 range.
        if ((float) Math.random() < chance && target instanceof ShipAPI) {
            // The arc deals the projectile's full damage and EMP amounts again, as energy.
            float emp = projectile.getEmpAmount();
            float dam = projectile.getDamageAmount();

            engine.spawnEmpArcPierceShields(
                    source, point, target, target,
                    DamageType.ENERGY,
                    dam,
                    emp,    // emp
                    100000f, // max range
                    "tachyon_lance_emp_impact",
                    20f,    // thickness
                    projectile.getProjectileSpec().getFringeColor(),
                    Color.white
            );
        }
    }
}
