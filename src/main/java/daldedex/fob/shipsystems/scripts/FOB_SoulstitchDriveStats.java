/*
 * Runs a ship system that, outside its OUT phase, adds flat top speed, a large flat acceleration
 * boost and armor and hull damage reduction, and fades the ship with blue particles and
 * afterimages. One engine-wide damage listener, registered by initListener, adds the hull, armor
 * and shield damage that each such ship deals to enemies into that ship's own script instance,
 * sometimes drawing an arc from victim to attacker. Each full 2500 banked adds a charge to the
 * ship's system and phase cloak. It also raises the reduction from 50% to 90% until unapply clears
 * the flag.
 */
package daldedex.fob.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.EmpArcEntityAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.combat.listeners.DamageListener;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import java.awt.Color;
import java.util.Random;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicAnim;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_SoulstitchDriveStats extends BaseShipSystemScript {
  private static final Color GRAY = new Color(255, 255, 255, 50);

  public static final Color DAMAGE_ARC_COLOR = new Color(100, 201, 255);
  public static final int DAMAGE_MAX_ABSORB = 2500;

  /**
   * Set by the listener and read by apply on every call, so it can switch mid-use; only unapply
   * resets it.
   */
  private boolean isSystemEnhanced = false;
  /**
   * Kept between activations; after charges are taken it holds only the remainder below
   * DAMAGE_MAX_ABSORB.
   */
  private float damagePool = 0f;

  @Override
  public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
    // OUT removes only the speed bonus; acceleration and damage reduction last until unapply,
    // while alpha recovers as effectLevel falls (0.5 gives 0.7).
    if (state == State.OUT) {
      stats.getMaxSpeed().unmodify(id);
      ShipAPI ship = (ShipAPI) stats.getEntity();
      if (ship != null) {
        ship.setExtraAlphaMult(1 - 0.6f * effectLevel);
      }
    } else {
      ShipAPI ship = (ShipAPI) stats.getEntity();
      stats.getMaxSpeed().modifyFlat(id, 400f * effectLevel);
      stats.getAcceleration().modifyFlat(id, 10000f);

      // At effectLevel 1 the multiplier is 0.1 enhanced or 0.5 normal; at 0.5 it is 0.55 or 0.75.
      if (isSystemEnhanced) {
        stats.getArmorDamageTakenMult().modifyMult(id, 1 - 0.9f * effectLevel);
        stats.getHullDamageTakenMult().modifyMult(id, 1 - 0.9f * effectLevel);
      } else {
        stats.getArmorDamageTakenMult().modifyMult(id, 1 - 0.5f * effectLevel);
        stats.getHullDamageTakenMult().modifyMult(id, 1 - 0.5f * effectLevel);
      }

      if (ship != null) {
        ship.setExtraAlphaMult(1 - 0.6f * effectLevel);
        ship.setApplyExtraAlphaToEngines(true);
        Random rand = new Random();
        //粒子
        Color particleColor = new Color((int) (rand.nextFloat() * 100), (int) (rand.nextFloat() * 100), (int) (rand.nextFloat() * 100 + 155), 255);
        // Each call adds one blue-range particle (blue 155–254, red and green below 100) within
        // half the collision radius, drifting at up to 20% of ship velocity.
        Vector2f point = MathUtils.getRandomPointInCircle(ship.getLocation(), ship.getCollisionRadius() * 0.5f);
        Vector2f vel = new Vector2f(ship.getVelocity());
        vel.scale(rand.nextFloat() * 0.2f);
        float size = MathUtils.getRandomNumberInRange(8f, 12f);
        float brightness = MathUtils.getRandomNumberInRange(0.6f, 1f);
        float duration = MathUtils.getRandomNumberInRange(1f, 3f);
        Global.getCombatEngine().addHitParticle(point, vel, size, brightness, duration, particleColor);

        // About one call in five adds an afterimage within 30 units, moving against the ship's
        // velocity with a small gaussian turn, its speed factor 0.8*animLevel plus up to 0.4.
        if (rand.nextFloat() < 0.2f) {
          Vector2f reLoc = MathUtils.getRandomPointInCircle(null, 30f);
          float durIn = MathUtils.getRandomNumberInRange(0.2f, 0.4f);
          float durOut = MathUtils.getRandomNumberInRange(0.3f, 0.6f);
          Vector2f reVel = new Vector2f(ship.getVelocity());
          VectorUtils.rotate(reVel, 180 + 5 * (float) rand.nextGaussian());
          float animLevel = MagicAnim.smoothReturnNormalizeRange(effectLevel, 0f, 1f);
          reVel.scale(rand.nextFloat() * 0.4f + 0.8f * animLevel);
          ship.addAfterimage(GRAY, reLoc.x, reLoc.y, reVel.x, reVel.y, 0.2f, durIn, 0.2f, durOut, true, false, true);
        }
      }
    }
  }

  /**
   * Clearing the flag makes the next activation start at 50% reduction unless a charge is earned
   * first.
   */
  @Override
  public void unapply(MutableShipStatsAPI stats, String id) {
    ShipAPI ship = (ShipAPI) stats.getEntity();
    if (ship != null) {
      ship.setExtraAlphaMult(1f);
    }
    stats.getMaxSpeed().unmodify(id);
    stats.getMaxTurnRate().unmodify(id);
    stats.getTurnAcceleration().unmodify(id);
    stats.getAcceleration().unmodify(id);
    stats.getDeceleration().unmodify(id);

    stats.getArmorDamageTakenMult().unmodify(id);
    stats.getHullDamageTakenMult().unmodify(id);
    isSystemEnhanced = false;
  }

  /**
   * Damage is banked only after this runs; the class check keeps a single listener, which serves
   * every ship using this script.
   */
  public static void initListener(CombatEngineAPI engine) {
    if (!engine.getListenerManager().hasListenerOfClass(SoulstitchDriveDamageListener.class)) {
      engine.getListenerManager().addListener(new SoulstitchDriveDamageListener());
    }
  }

  private static class SoulstitchDriveDamageListener implements DamageListener {
    @Override
    public void reportDamageApplied(Object source, CombatEntityAPI target, ApplyDamageResultAPI result) {
      // Hits on dead or same-side ships, and by ships with another system script, are ignored.
      if (source instanceof ShipAPI ship && target instanceof ShipAPI targetShip) {
        if (!targetShip.isAlive()) return;
        if (target.getOwner() == ship.getOwner()) return;
        if (ship.getSystem() == null) return;
        if (!(ship.getSystem().getScript() instanceof FOB_SoulstitchDriveStats script)) return;

        // Shield damage counts toward charges as well as armor and hull.
        float absorbDamage = result.getDamageToHull() + result.getDamageToShields() + result.getTotalDamageToArmor();
        script.damagePool += absorbDamage;

        // Arc chance is sqrt(damage)/200, so 400 damage gives 0.1; arcLevel stays at its 0.5 floor
        // unless one hit exceeds 10000.
        if (MathUtils.getDistance(ship, target) < 3000 && absorbDamage > 100) {
          float visualEffectChance = (float) (Math.sqrt(absorbDamage) / 200f);
          if (Math.random() < visualEffectChance) {
            Vector2f from = MathUtils.getRandomPointInCircle(target.getLocation(), target.getCollisionRadius());
            Vector2f to = MathUtils.getRandomPointInCircle(ship.getLocation(), ship.getCollisionRadius() * 0.5f);
            EmpArcEntityAPI.EmpArcParams params = new EmpArcEntityAPI.EmpArcParams();
            float arcLevel = Math.max(0.5f, Math.min(1, visualEffectChance));
            params.segmentLengthMult = 10f;
            params.zigZagReductionFactor = 0.1f;
            params.fadeOutDist = 10f;
            params.flickerRateMult = 0.1f;
            params.glowSizeMult = 1f + 1.5f * arcLevel;

            float dist = MathUtils.getDistance(from, to);
            // The bright spot spans about 300 units, capped at a third: a 1500-unit arc gives 0.2
            // and travels in 0.2 s at 7500 units/s.
            float fraction = Math.min(0.33f, 300f / dist);
            params.brightSpotFullFraction = fraction;
            params.brightSpotFadeFraction = fraction;

            float arcSpeed = 7500f;
            params.movementDurOverride = Math.max(0.05f, dist / arcSpeed);

            EmpArcEntityAPI arc = Global.getCombatEngine().spawnEmpArcVisual(from, null, to, ship, 5f + 10f * arcLevel, DAMAGE_ARC_COLOR, Constants.COLOR_BORKEN_FACTION, params);
            arc.setRenderGlowAtStart(false);
            arc.setFadedOutAtStart(true);
            arc.setSingleFlickerMode(true);
          }
        }

        // Looping lets one hit grant several charges: 2000 banked plus 3200 gives two passes with
        // 200 left. Charges beyond max ammo still drain the pool.
        while (script.damagePool >= DAMAGE_MAX_ABSORB) {
          script.damagePool -= DAMAGE_MAX_ABSORB;
          script.isSystemEnhanced = true;
          chargeSystem(ship.getSystem());
          chargeSystem(ship.getPhaseCloak());
        }
      }
    }

    private static void chargeSystem(ShipSystemAPI system) {
      if (system == null) return;
      int ammo = system.getAmmo();
      int maxAmmo = system.getMaxAmmo();
      if (ammo < maxAmmo) {
        system.setAmmo(ammo + 1);
      }
    }
  }

  @Override
  public StatusData getStatusData(int index, State state, float effectLevel) {
    if (index == 0) {
      return new StatusData(Constants.i18n_system.get("soulstitchdrive"), false);
    }
    return null;
  }
}
