/*
 * Adds visual effects to a projectile when it is fired and when it hits, and adds extra damage on
 * some hits. On fire, it sends one to three random chained lightning bolts out from the weapon
 * through FOB_ChainedLightningPlugin. It also scatters swirly nebula particles around the
 * projectile, angled slightly toward its heading, and adds a ripple distortion that moves with the
 * ship. On hit, it adds an explosion, fifty sparks and a fixed ripple at the impact point. A ship
 * hit off its shields also takes a bonus 300 energy damage, with armor damage doubled for that one
 * call. No state is kept between calls.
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

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.RippleDistortion;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.plugins.FOB_ChainedLightningPlugin;
import daldedex.fob.scripts.weapons.FOB_CthughaBreathEffect;

public class FOB_CthughaBreathProjEffect implements OnFireEffectPlugin, OnHitEffectPlugin {
    private static final Color EXPLOSION_COLOR = new Color(255, 100, 0, 150);
    private static final Color PARTICLE_COLOR = new Color(255, 155, 100, 255);
    /**
     * One zero-velocity vector is shared by every explosion and ripple this class spawns, so it
     * must stay unmodified.
     */
    private static final Vector2f ZERO = new Vector2f();


    @Override
    public void onFire(DamagingProjectileAPI projectile, WeaponAPI weapon, CombatEngineAPI engine) {
        // chained lightning
        int chainCount = MathUtils.getRandomNumberInRange(1, 3);
        // Each bolt rolls its own thickness (5 to 9), an angle within 45 degrees either side of
        // the weapon's current aim, and a times value from 3 to 5.
        for (int i = 0; i < chainCount; i++) {
            float thickness = MathUtils.getRandomNumberInRange(5f, 9f);
            float angle = weapon.getCurrAngle() + MathUtils.getRandomNumberInRange(-45f, 45f);
            int times = MathUtils.getRandomNumberInRange(3, 5);
            FOB_ChainedLightningPlugin.addChainedLightning(weapon.getShip(), weapon.getLocation(), angle,
                    30f, 60f, 10f, 30f, times, new IntervalUtil(0.025f, 0.05f),
                    thickness, FOB_CthughaBreathEffect.FRINGE_COLOR, FOB_CthughaBreathEffect.CORE_COLOR);
        }

        // swirly nebula particles
        for (int i = 0; i < MathUtils.getRandomNumberInRange(6, 12); i++) {
            // The loop bound above is re-rolled on every pass. Each particle starts within 20
            // units of the projectile.
            Vector2f loc = MathUtils.getRandomPointInCircle(projectile.getLocation(), 20f);
            // This gives a random direction at a speed of 150 to 300. The next step turns it 20%
            // of the way toward the projectile's facing. For example, a velocity facing 90 degrees
            // with the projectile at 0 has a shortest rotation of -90, so it turns by -18 to face
            // 72 degrees. The spread stays wide but leans forward.
            Vector2f vel = MathUtils.getRandomPointOnCircumference(null, MathUtils.getRandomNumberInRange(150f, 300f));
            VectorUtils.rotate(vel,MathUtils.getShortestRotation(VectorUtils.getFacing(vel),
                    projectile.getFacing()) * 0.2f);
            engine.addSwirlyNebulaParticle(loc, vel, MathUtils.getRandomNumberInRange(45f, 60f), 1.5f,
                    0.5f, 0f, MathUtils.getRandomNumberInRange(0.3f, 0.4f), PARTICLE_COLOR,
                    true);
        }

        // weapon distortion
        RippleDistortion ripple = new RippleDistortion(weapon.getLocation(), weapon.getShip().getVelocity());
        // The ripple takes the ship's velocity so it drifts along with the firing ship. It grows
        // to 125 over 0.5 seconds while its intensity fades over the same 0.5 seconds.
        ripple.setSize(125f);
        ripple.setIntensity(10f);
        ripple.setFrameRate(240f);
        ripple.fadeInSize(0.5f);
        ripple.fadeOutIntensity(0.5f);
        DistortionShader.addDistortion(ripple);
    }

    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit,
                      ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
        // explosion
        engine.spawnExplosion(point, ZERO, EXPLOSION_COLOR, 250f, 0.2f);
        // hit particle
        for (int x = 0; x < 50; x++) {
            // One random factor drives a spark's speed (100 to 400), size multiplier (1 to 1.5)
            // and color blend from PARTICLE_COLOR toward green. For example, a factor of 0.5 gives
            // speed 250, size 7.5 to 12.5 and a halfway color.
            float speedFactor = MathUtils.getRandomNumberInRange(0f, 1f);
            Color color = Misc.interpolateColor(PARTICLE_COLOR, new Color(71, 123, 1), speedFactor);
            engine.addHitParticle(MathUtils.getRandomPointInCircle(point, 30f),
                    MathUtils.getRandomPointOnCircumference(null, 100f  + speedFactor * 300f),
                    MathUtils.getRandomNumberInRange(6f, 10f) * (1f + 0.5f * speedFactor),
                    1f, 0.3f, MathUtils.getRandomNumberInRange(0.3f, 0.4f), color);
        }

        // impact distortion
        RippleDistortion ripple = new RippleDistortion(point, ZERO);
        float radius = 200f;
        float duration = 0.25f;
        ripple.setSize(radius);
        ripple.setIntensity(10f);
        // With a duration of 0.25, the frame rate is 60 / 0.25 = 240. That matches the rate onFire
        // uses.
        ripple.setFrameRate(60f / duration);
        ripple.fadeInSize(duration);
        ripple.fadeOutIntensity(duration);
        DistortionShader.addDistortion(ripple);

        // bonus energy damage with doubled armor damage taken
        if (!shieldHit && target instanceof ShipAPI ship && projectile != null) {
            // The doubled armor multiplier exists only around this single applyDamage call, so
            // only the bonus 300 damage gets it. The same key must be used in modify and unmodify,
            // or the ship would keep taking double armor damage. The guard skips shield hits and
            // non-ship targets, and checks projectile for null before its source is read.
            ship.getMutableStats().getArmorDamageTakenMult().modifyMult("FOB_CthughaBreathDMGBuff", 2f);
            // This applies 300 energy damage with no EMP, without bypassing shields and without
            // soft flux, credited to the projectile's source ship.
            engine.applyDamage(target, point, 300f, DamageType.ENERGY, 0f, false, false, projectile.getSource());
            ship.getMutableStats().getArmorDamageTakenMult().unmodify("FOB_CthughaBreathDMGBuff");
        }
    }
}
