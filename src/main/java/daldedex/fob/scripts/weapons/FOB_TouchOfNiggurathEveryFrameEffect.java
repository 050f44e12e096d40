/*
 * Draws the charge and discharge visuals of a charged weapon by comparing each frame's charge
 * level with the one stored from the previous frame. While the weapon fires and its charge rises
 * below 0.8, it adds aiming trails from an outer to an inner point around the weapon, sometimes
 * spawns a damageless EMP arc, and arms a one-shot ripple. When the charge turns down, the armed
 * ripple is placed at the first fire offset. While the falling charge is still above 0.5,
 * particles are thrown to one side of the weapon.
 */
package daldedex.fob.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.RippleDistortion;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.entities.AnchoredEntity;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.plugins.FOB_AimingTrailPlugin;

public class FOB_TouchOfNiggurathEveryFrameEffect implements EveryFrameWeaponEffectPlugin {
    private static final Color TRAIL_COLOR = new Color(100, 250, 255, 200);

    /**
     * Starts at 0, so any positive charge on the first firing frame counts as rising.
     */
    private float lastChargeLevel;
    /**
     * Links the rising phase to the falling phase, so only a weapon that charged while firing can
     * spawn a ripple once the charge turns down.
     */
    private boolean rippleArmed = false;

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        if (engine.isPaused()) {
            return;
        }

        float chargeLevel = weapon.getChargeLevel();

        if (weapon.isFiring() && chargeLevel > lastChargeLevel && chargeLevel < 0.8f) {
            Vector2f loc  = weapon.getLocation();
            // The outer radius grows with charge: at charge 0.5 it lies between 35 and 60, so
            // trails start farther out as the weapon charges.
            float outRange = MathUtils.getRandomNumberInRange(50f, 100f)*chargeLevel +10f ;
            float inRange = MathUtils.getRandomNumberInRange(5f, 15f);
            float angle = MathUtils.getRandomNumberInRange(0f, 360f);
            Vector2f startPoint = MathUtils.getRandomPointInCircle(loc, outRange);
            Vector2f endPoint = MathUtils.getRandomPointInCircle(loc, inRange);

            FOB_AimingTrailPlugin.addAimingTrail(new FOB_AimingTrailPlugin.AimingTrail(
                    weapon.getShip(),
                    startPoint,
                    endPoint,
                    200f,
                    1080,
                    angle,
                    Global.getSettings().getSprite("fx", "base_trail_smooth"),
                    0,
                    0.2f + 0.4f * chargeLevel,
                    0.4f,
                    10,
                    4,
                    TRAIL_COLOR,
                    TRAIL_COLOR
            ));

            rippleArmed = true;

            // The chance of an arc on a rising frame is half the charge, for example 20% at charge
            // 0.4.
            if (Math.random() < 0.5f*chargeLevel) {
                // The arc spans offsetValue along the world y axis, centred on the weapon and not
                // rotated with it: at charge 0.4 it runs from 3.5 below to 3.5 above the weapon
                // location.
                float offsetValue = 5f + chargeLevel*5f;
                Vector2f flarePoint = new Vector2f(0f, -offsetValue * 0.5f);
                Vector2f offset = new Vector2f(0f, offsetValue * 0.5f);
                Vector2f.add(flarePoint, weapon.getLocation(), flarePoint);
                Vector2f.add(offset, weapon.getLocation(), offset);

                // Damage and EMP amounts are zero, so the arc hurts nothing; its thickness grows
                // from 150 toward 350 as the charge rises.
                engine.spawnEmpArc(
                        weapon.getShip(),
                        flarePoint,
                        new AnchoredEntity(weapon.getShip(),weapon.getLocation()),
                        new AnchoredEntity(weapon.getShip(), offset),
                        DamageType.FRAGMENTATION,
                        0f,
                        0f,
                        100f,
                        null,
                        150f + 200f * chargeLevel,
                        new Color(100, 205, 255, 50),
                        new Color(200, 200, 200, 200));
            }
        }

		// Fires once, on the first frame the charge falls by less than 0.1 after a rising phase.
		// Resetting rippleArmed below keeps it to one ripple per charge cycle; a drop of 0.1 or more
		// in one frame skips the ripple.
		if (weapon.isFiring() && rippleArmed && chargeLevel < lastChargeLevel && lastChargeLevel - chargeLevel < 0.1f){
			// Updating here means the emission test below sees no drop on this frame, so no
			// particle spawns on the ripple frame.
			lastChargeLevel = chargeLevel;
			Vector2f distortionLoc;
			if (weapon.getSlot().isHardpoint()) {
				distortionLoc = new Vector2f(weapon.getSpec().getHardpointFireOffsets().get(0));
			} else {
				distortionLoc = new Vector2f(weapon.getSpec().getTurretFireOffsets().get(0));
			}
			// The fire offset is relative to the weapon, so it is turned by the current aim and
			// then moved to the weapon's world location.
			distortionLoc = VectorUtils.rotate(distortionLoc, weapon.getCurrAngle());
			Vector2f.add(distortionLoc, weapon.getLocation(), distortionLoc);

			// Passing the ship's velocity makes the ripple travel with the ship.
			RippleDistortion ripple = new RippleDistortion(distortionLoc, weapon.getShip().getVelocity());
			ripple.setSize(120);
			ripple.setIntensity(12);
			ripple.setFrameRate(360);
			ripple.fadeInSize(0.25f);
			ripple.fadeOutIntensity(0.25f);
			DistortionShader.addDistortion(ripple);
			rippleArmed = false;
		}


        if(chargeLevel<lastChargeLevel && chargeLevel>0.5f){
            // Maps charge 0.5..1 onto 0..1; at charge 0.75 a particle travels 50 to 100 units.
            float emissLevel = (chargeLevel-0.5f)/0.5f;
            float emissAngle = weapon.getCurrAngle() - 85;
            Vector2f emissLoc = MathUtils.getPointOnCircumference(weapon.getLocation(), 15, emissAngle);
            float distance = MathUtils.getRandomNumberInRange(100f, 200f)*emissLevel;
            float duration = MathUtils.getRandomNumberInRange(0.2f,0.5f);
            float brightness = MathUtils.getRandomNumberInRange(0.3f, 0.8f);
            // Speed is distance over lifetime, so each particle covers about its chosen distance
            // before it fades; the heading gets a Gaussian spread with a deviation of 6 degrees.
            Vector2f vel = MathUtils.getPointOnCircumference(null, distance/duration,
                    (float)(emissAngle + MathUtils.getRandom().nextGaussian()*6));
            float size = MathUtils.getRandomNumberInRange(4f, 10f);

            engine.addSmoothParticle(emissLoc, vel, size, brightness, duration,
                    TRAIL_COLOR);
        }

        // Stored last so that every test above compares against the previous frame.
        lastChargeLevel = chargeLevel;
    }
}
