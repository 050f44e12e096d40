/*
 * Fires copies of the ship's own direct-fire weapons from points beside the hull. On first use it
 * weights eligible weapons, favoring cheap effective flux cost. Each activation it fills a queue
 * until costs reach 20% of max flux, then pops one weapon per interval. That weapon's projectile
 * is aimed loosely at the ship target or mouse point, its on-fire effect runs, and flare, ripple,
 * sound and particles follow. unapply clears the flag so the next activation draws a new queue.
 */
package daldedex.fob.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;
import com.fs.starfarer.api.loading.ProjectileSpecAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.RippleDistortion;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.utils.FOB_FlarefromTEM;
import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_VoidShamblerShellStats extends BaseShipSystemScript {
  private static final Color CORE_COLOR = new Color(20, 10, 100);
  private static final Color FRINGE_COLOR = new Color(20, 10, 60);
  private static final Color PARTICLE_COLOR = new Color(80, 180, 255);

  /**
   * Null until the first apply, which also makes the picker build only once.
   */
  private CombatEngineAPI engine;
  private boolean isFluxComputed = false;
  private WeightedRandomPicker<WeaponAPI> picker;
  /**
   * Weapons left to fire this activation; firing continues in any state until it is empty.
   */
  private LinkedList<WeaponAPI> generateOrder = new LinkedList<>();
  private IntervalUtil shootInterval = new IntervalUtil(0.05f, 0.1f);

  @Override
  public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
    if (!(stats.getEntity() instanceof ShipAPI)) return;
    ShipAPI ship = (ShipAPI) stats.getEntity();
    if (engine == null) {
      init(ship);
    }

    if (!isFluxComputed) {
      isFluxComputed = true;
      // For example, 10000 max flux gives 2000; weapons costing 300 each queue 7, since the last
      // pick can overshoot.
      initGenerateOrder(ship.getMaxFlux() * 0.2f); //Flux Budget
    }
    if (generateOrder.isEmpty()) return;
    //射击
    shootInterval.advance(engine.getElapsedInLastFrame());
    if (shootInterval.intervalElapsed()) {
      WeaponAPI weapon = generateOrder.pop();
      //确定发射位置和瞄准目标
      Vector2f spawnLoc = pickLocation(ship);
      float angle = ship.getFacing();
      Vector2f targetPlace;
      // Without a ship target or mouse point the shot follows the facing; otherwise it aims within
      // 40–160 units of that point.
      if (ship.getShipTarget() != null) {
        targetPlace = ship.getShipTarget().getLocation();
      } else {
        targetPlace = ship.getMouseTarget();
      }
      if (targetPlace != null) {
        float mistakeRange = MathUtils.getRandomNumberInRange(40f, 160f);
        Vector2f point = MathUtils.getRandomPointInCircle(targetPlace, mistakeRange);
        angle = VectorUtils.getAngle(spawnLoc, point);
      }
      //发射
      DamagingProjectileAPI projectile = (DamagingProjectileAPI) engine.spawnProjectile(ship, weapon, weapon.getId(), spawnLoc, angle, ship.getVelocity());
      // The weapon was already popped, so a failed spawn drops it.
      if (projectile == null) return;
      //发射特效
      ProjectileSpecAPI projectileSpec = projectile.getProjectileSpec();
      if (projectileSpec != null && projectileSpec.getOnFireEffect() != null) {
        projectileSpec.getOnFireEffect().onFire(projectile, weapon, engine);
      }
      FOB_FlarefromTEM.createFlare(ship, new Vector2f(spawnLoc), engine, 1f, 0.5f, 0f, 3f, 10f, FRINGE_COLOR, CORE_COLOR);
      RippleDistortion distortion = new RippleDistortion(spawnLoc, Constants.ZERO);
      distortion.flip(true);
      distortion.setFrameRate(120f);
      float radius = MathUtils.getRandomNumberInRange(40f, 80f);
      distortion.setSize(radius);
      distortion.setIntensity(radius * 0.3f);
      distortion.fadeInSize(0.5f);
      distortion.fadeOutIntensity(0.5f);
      DistortionShader.addDistortion(distortion);

      Global.getSoundPlayer().playSound("FOB_voidshoot_spawn", 1f, 0.4f, spawnLoc, ship.getVelocity());

      // counter is a float from 2 to 5 and the loop runs while i is below it, so 2 to 5 particles
      // spread ±10° around the shot angle.
      float counter = MathUtils.getRandomNumberInRange(2, 5);
      for (int i = 0; i < counter; i++) {
        float speed = MathUtils.getRandomNumberInRange(80f, 240f);
        float duration = MathUtils.getRandomNumberInRange(0.4f, 1f);
        float size = MathUtils.getRandomNumberInRange(4f, 12f);
        float differAngle = angle + MathUtils.getRandomNumberInRange(-10f, 10f);
        Vector2f vel = MathUtils.getPointOnCircumference(null, speed, differAngle);
        engine.addSmoothParticle(spawnLoc, vel, size, 1f, duration, PARTICLE_COLOR);
      }
    }
  }


  @Override
  public void unapply(MutableShipStatsAPI stats, String id) {
    isFluxComputed = false;
    super.unapply(stats, id);
  }

  private void init(ShipAPI ship) {
    engine = Global.getCombatEngine();
    picker = new WeightedRandomPicker<>();
    initWeaponPicker(ship);
  }

  /**
   * Skips decorative, beam, point-defense and missile-type weapons and ammo weapons without
   * regeneration. Weight is 1.1×max cost minus own cost, so costs 100 and 300 give weights 230 and
   * 30.
   */
  private void initWeaponPicker(ShipAPI ship) {
    List<WeaponAPI> effectiveWeapons = new ArrayList<>();
    float maxFluxCost = 0f;
    for (WeaponAPI weapon : ship.getAllWeapons()) {
      if(weapon.isDecorative()) continue;
      if (weapon.isBeam() || weapon.isBurstBeam()) continue;
      if (weapon.hasAIHint(WeaponAPI.AIHints.PD) || weapon.hasAIHint(WeaponAPI.AIHints.PD_ONLY)) continue;
      if (weapon.getSpec().getType().equals(WeaponAPI.WeaponType.MISSILE)) continue;
      if (weapon.usesAmmo() && weapon.getAmmoPerSecond() <= 0f) continue;
      effectiveWeapons.add(weapon);
      float fluxCost = getRealFluxCost(weapon);
      if (fluxCost > maxFluxCost) {
        maxFluxCost = fluxCost;
      }
    }
    for (WeaponAPI weapon : effectiveWeapons) {
      picker.add(weapon, 1.1f * maxFluxCost - getRealFluxCost(weapon));
    }
  }

  private void initGenerateOrder(float fluxBudget) {
    if (picker.isEmpty()) return;
    generateOrder.clear();
    int count = 0;
    while (fluxBudget > 0f) {
      WeaponAPI picked = picker.pick();
      fluxBudget -= getRealFluxCost(picked);
      generateOrder.add(picked);
      count++;
    }
    // Spreads the queue over about 3–3.5 s, e.g. 7 shots give 0.43–0.5 s intervals; a zero current
    // interval makes the first shot due at once.
    shootInterval.setInterval(3f / count, 3.5f / count);
    shootInterval.forceCurrInterval(0f);
  }

  /**
   * At 1 or more flux per damage the cost is flux per shot; below that it blends toward damage.
   * Damage 100 at 0.5 gives 50 + 50 × 0.75 = 87.5, a flux-free weapon counts 100, and both
   * formulas meet at 1.
   */
  private float getRealFluxCost(WeaponAPI weapon) {
    float fluxPerDam = weapon.getDerivedStats().getFluxPerDam();
    float fluxPerShot = weapon.getDamage().getBaseDamage() * fluxPerDam;
    float dmgPerShot = weapon.getDamage().getBaseDamage();
    if (fluxPerDam < 1f) {
      return fluxPerShot + (dmgPerShot - fluxPerShot) * (1f - (0.5f * fluxPerDam));
    } else {
      return fluxPerShot;
    }
  }

  /**
   * Spawn points lie 30–60° to either side of the facing, one to two collision radii from the
   * center.
   */
  private Vector2f pickLocation(ShipAPI ship) {
    Random rnd = new Random();
    float random = rnd.nextFloat();
    float diffAngle = random * 30f + 30f;
    random = rnd.nextFloat();
    float angle = random < 0.5f ? ship.getFacing() - diffAngle : ship.getFacing() + diffAngle;
    angle = MathUtils.clampAngle(angle);
    random = rnd.nextFloat();
    float radius = ship.getCollisionRadius() * random + ship.getCollisionRadius();
    return MathUtils.getPointOnCircumference(ship.getLocation(), radius, angle);
  }
}
