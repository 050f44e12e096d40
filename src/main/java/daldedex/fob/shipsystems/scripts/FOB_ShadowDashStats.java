/*
 * Runs a dash system. While charging or active, the ship is phased, faded by up to 60%, given up
 * to +400 max speed and a large flat acceleration bonus, and each frame it sheds a bluish particle
 * and sometimes an afterimage. During OUT the speed bonus is dropped and only the fade follows the
 * falling effect level. unapply restores full opacity, clears the movement modifiers, and unphases
 * the ship unless its phase cloak is active.
 */
package daldedex.fob.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import java.awt.Color;
import java.util.Random;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicAnim;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_ShadowDashStats extends BaseShipSystemScript {
  private static final Color GRAY = new Color(255, 255, 255, 50);

  @Override
  public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {

    // OUT returns early, so no particles are spawned and the acceleration bonus remains until
    // unapply.
    if (state == State.OUT) {
      stats.getMaxSpeed().unmodify(id); // to slow down ship to its regular top speed while powering drive down
      ShipAPI ship = (ShipAPI) stats.getEntity();
      if(ship != null){
        ship.setExtraAlphaMult(1f - 0.6f * effectLevel);
      }
      return;
    }

    ShipAPI ship = (ShipAPI) stats.getEntity();
    // Speed bonus scales with effect level; at 0.5 it is +200.
    stats.getMaxSpeed().modifyFlat(id, 400f * effectLevel);
    stats.getAcceleration().modifyFlat(id, 10000f);
    if(ship != null){
      ship.setPhased(true);
      ship.setExtraAlphaMult(1f - 0.6f * effectLevel);
      ship.setApplyExtraAlphaToEngines(true);
      // A new Random each frame; red and green fall in 0 to 99 and blue in 155 to 254, fully
      // opaque.
      Random rand = new Random();
      Color particleColor = new Color(
              (int) (rand.nextFloat() * 100),
              (int) (rand.nextFloat() * 100),
              (int) (rand.nextFloat() * 100 + 155),
              255);
      // Particle appears within half the collision radius and drifts at up to 20% of the ship's
      // velocity.
      Vector2f point = MathUtils.getRandomPointInCircle(ship.getLocation(), ship.getCollisionRadius() * 0.5f);
      Vector2f vel = new Vector2f(ship.getVelocity());
      vel.scale(rand.nextFloat() * 0.2f);
      float size = MathUtils.getRandomNumberInRange(8f, 12f);
      float brightness = MathUtils.getRandomNumberInRange(0.6f, 1f);
      float duration = MathUtils.getRandomNumberInRange(1f, 3f);
      Global.getCombatEngine().addHitParticle(
              point,
              vel,
              size,
              brightness,
              duration,
              particleColor
              );
      // About one frame in five adds an afterimage up to 30 units off center, moving roughly
      // opposite the ship's velocity, turned 180 degrees plus Gaussian noise with a 5-degree
      // spread.
      if(rand.nextFloat() < 0.2f){
        Vector2f relativeLoc = MathUtils.getRandomPointInCircle(null, 30f);
        float durIn = MathUtils.getRandomNumberInRange(0.2f, 0.4f);
        float durOut = MathUtils.getRandomNumberInRange(0.3f, 0.6f);
        Vector2f reVel = new Vector2f(ship.getVelocity());
        VectorUtils.rotate(reVel, 180 + 5f * (float)rand.nextGaussian());
        float animLevel = MagicAnim.smoothReturnNormalizeRange(effectLevel, 0f, 1f);
        // Afterimage speed is a random 0 to 0.4 plus 0.8 times the smoothed effect level, as a
        // fraction of ship velocity.
        reVel.scale(rand.nextFloat() * 0.4f + 0.8f * animLevel);
        ship.addAfterimage(GRAY, relativeLoc.x, relativeLoc.y, reVel.x, reVel.y, 0.2f, durIn, 0.2f, durOut, true, false, true);
      }
    }
  }

  @Override
  public void unapply(MutableShipStatsAPI stats, String id) {
    ShipAPI ship = (ShipAPI) stats.getEntity();
    if (ship != null) {
      // keep the ship phased only while a real phase cloak is active
      if (ship.getPhaseCloak() == null || !ship.getPhaseCloak().isActive()) {
        ship.setPhased(false);
      }
      // Full opacity is restored whether or not the ship stays phased.
      ship.setExtraAlphaMult(1f);
    }
    stats.getMaxSpeed().unmodify(id);
    stats.getMaxTurnRate().unmodify(id);
    stats.getTurnAcceleration().unmodify(id);
    stats.getAcceleration().unmodify(id);
    stats.getDeceleration().unmodify(id);
  }

  @Override
  public StatusData getStatusData(int index, State state, float effectLevel) {
    if (index == 0) {
      // Status text comes from the localized system strings.
      return new StatusData(Constants.i18n_system.get("shadowdash"), false);
    }
    return null;
  }
}
