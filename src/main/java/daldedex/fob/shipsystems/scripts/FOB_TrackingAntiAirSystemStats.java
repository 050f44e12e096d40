/*
 * While the system runs, it scales a flat top speed bonus and percentage acceleration,
 * deceleration and turning bonuses by effectLevel. On every call, in any state, it advances a
 * 0.16–0.28 s timer that launches tracking missiles from either side of the hull, up to 12 per
 * activation, each with energy damage modifiers, a distortion wave, nebula puff and sound. unapply
 * resets the count and primes the timer for the next use.
 */
package daldedex.fob.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.WaveDistortion;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.scripts.utils.fobs.FOB_Misc;

public class FOB_TrackingAntiAirSystemStats extends BaseShipSystemScript {
  private static final String WEAPON_ID = "FOB_trackingmigo";
  private static final float MAX_SPEED_BONUS = 20f;
  private static final float MANEUVERABILITY_BONUS = 50f;
  /**
   * Only unapply resets the launchedProjectiles count toward this cap.
   */
  private static final int MAX_LAUNCHED_PROJ_AMOUNT = 12;

  private int launchedProjectiles = 0;
  private IntervalUtil launchInterval = new IntervalUtil(0.16f, 0.28f);

  @Override
  public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
    if (state == State.OUT) {
      stats.getMaxSpeed().unmodify(id);
      // Acceleration, deceleration and turn acceleration are left modified through OUT; unapply
      // clears them.
      stats.getMaxTurnRate().unmodify(id);
    } else {
      stats.getMaxSpeed().modifyFlat(id, MAX_SPEED_BONUS * effectLevel);
      stats.getAcceleration().modifyPercent(id, MANEUVERABILITY_BONUS * effectLevel);
      stats.getDeceleration().modifyPercent(id, MANEUVERABILITY_BONUS * effectLevel);
      // Flat and percent bonuses are separate modifiers under one id, so turn acceleration gets
      // both.
      stats.getTurnAcceleration().modifyFlat(id, MANEUVERABILITY_BONUS * effectLevel);
      stats.getTurnAcceleration().modifyPercent(id, MANEUVERABILITY_BONUS * effectLevel);
      stats.getMaxTurnRate().modifyPercent(id, MANEUVERABILITY_BONUS * effectLevel);
    }

    // Launching runs during OUT too, so missiles continue while the system winds down until the
    // cap is reached.
    ShipAPI ship = (ShipAPI) stats.getEntity();
    if (ship == null) return;

    CombatEngineAPI engine = Global.getCombatEngine();
    float amount = engine.getElapsedInLastFrame();

    launchInterval.advance(amount);
    if (launchInterval.intervalElapsed() && launchedProjectiles < MAX_LAUNCHED_PROJ_AMOUNT) {
      // The spread is ±30° around a broadside chosen with equal odds: facing 0 with spread 10
      // gives 100 or -80. The missile spawns at 0.8 collision radii along that angle, pointing
      // outward, with ship velocity.
      float angle = MathUtils.getRandomNumberInRange(-30f, 30f);
      if (FOB_Misc.nextFloat() < 0.5) {
        angle = ship.getFacing() + 90 + angle;
      } else {
        angle = ship.getFacing() - 90 + angle;
      }
      Vector2f loc = MathUtils.getPointOnCircumference(ship.getLocation(), ship.getCollisionRadius() * 0.8f, angle);
      // With no weapon passed, energy-type damage bonuses are applied explicitly; the cast relies
      // on WEAPON_ID spawning a missile.
      MissileAPI missile = (MissileAPI) engine.spawnProjectile(ship, null, WEAPON_ID, loc, angle, ship.getVelocity());
      engine.applyDamageModifiersToSpawnedProjectileWithNullWeapon(ship, WeaponAPI.WeaponType.ENERGY, false, missile.getDamage());

      WaveDistortion distortion = new WaveDistortion();
      distortion.setLocation(loc);
      distortion.setIntensity(10f);
      distortion.fadeOutIntensity(0.25f);
      distortion.setSize(75f);
      distortion.fadeInSize(0.25f);
      engine.addSwirlyNebulaParticle(loc, Constants.ZERO, MathUtils.getRandomNumberInRange(10f, 20f), 2f, 0.5f, 0f, 0.25f, new Color(100, 255, 255, 100), true);
      DistortionShader.addDistortion(distortion);

      Global.getSoundPlayer().playSound("FOB_trackingantiair_fire", 1f, 0.3f, loc, Constants.ZERO);

      launchedProjectiles++;
    }
  }

  @Override
  public void unapply(MutableShipStatsAPI stats, String id) {
    stats.getAcceleration().unmodify(id);
    stats.getDeceleration().unmodify(id);
    stats.getTurnAcceleration().unmodify(id);
    launchedProjectiles = 0;
    // Making the interval due lets the next activation launch its first missile without a full
    // wait.
    launchInterval.forceIntervalElapsed();
  }

  @Override
  public StatusData getStatusData(int index, State state, float effectLevel) {
    if (index == 0) {
      // The speed bonus is flat, so it is shown without a percent sign.
      return new StatusData(Constants.i18n_system.format("speedUp01", String.valueOf((int) (MAX_SPEED_BONUS * effectLevel))), false);
    } else if (index == 1) {
      return new StatusData(Constants.i18n_system.format("speedUp02", (int) (MANEUVERABILITY_BONUS * effectLevel) + "%"), false);
    } else {
      return null;
    }
  }
}
