/*
 * Gives a fitted ship extra speed and weapon damage while it closes on a target that is moving
 * away from it, at the price of taking more hull and armor damage. Each combat frame,
 * advanceInCombat picks a target within the HoundData range and scores the chase from the two
 * ships' headings. It then either sets stat modifiers under one id or removes them all. It also
 * writes the target's position, radius and effect level into HoundData, which HoundUIRenderPlugin
 * reads for the player ship to draw a spinning ring around the target. HoundData.setFullTime
 * forces full strength for five seconds through advanceFullTime.
 */
package daldedex.fob.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseCombatLayeredRenderingPlugin;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.scripts.utils.fobs.FOB_Misc;
import daldedex.fob.utils.data.combat.BaseCustomDataCreator;
import daldedex.fob.utils.data.combat.DataUtils;

public class FOB_HoundCoreArray extends BaseHullMod {

    private static final String ID = "FOB_HoundCoreArray";
    /**
     * Percent bonuses at full chase level, keyed by hull size. A size missing from EXTRA_SPEED_MAP
     * gets no bonus at all.
     */
    private static final Map<HullSize, Float> EXTRA_DAMAGE_MAP = new HashMap<>();
    private static final Map<HullSize, Float> EXTRA_SPEED_MAP = new HashMap<>();
    /**
     * At full level, hull and armor damage taken are multiplied by 1.2.
     */
    private static final float EXTRA_DAMAGE_TAKEN_PERCENT = 20f;

    static {
        EXTRA_DAMAGE_MAP.put(HullSize.FRIGATE, 20f);
        EXTRA_DAMAGE_MAP.put(HullSize.DESTROYER, 20f);
        EXTRA_DAMAGE_MAP.put(HullSize.CRUISER, 15f);
        EXTRA_DAMAGE_MAP.put(HullSize.CAPITAL_SHIP, 10f);

        EXTRA_SPEED_MAP.put(HullSize.FRIGATE, 20f);
        EXTRA_SPEED_MAP.put(HullSize.DESTROYER, 20f);
        EXTRA_SPEED_MAP.put(HullSize.CRUISER, 25f);
        EXTRA_SPEED_MAP.put(HullSize.CAPITAL_SHIP, 25f);
    }

    /**
     * Keeps the ship's selected target while it is alive and in range. Otherwise it picks the
     * living ship of another owner, within range, that lies nearest the ship's mouse target.
     * Because of <=, ties go to the later ship in the engine's list. Returns null when nothing
     * qualifies.
     */
    private static ShipAPI findTarget(CombatEngineAPI engine, ShipAPI ship, float range) {

        if (ship.getShipTarget() != null && ship.getShipTarget().isAlive() &&
                MathUtils.isWithinRange(ship.getLocation(), ship.getShipTarget().getLocation(), range)) {
            return ship.getShipTarget();
        }

        Vector2f mouseLocation = ship.getMouseTarget();
        float closestDistance = Float.MAX_VALUE;
        ShipAPI finalTarget = null;

        for (ShipAPI target : engine.getShips()) {
            if (!target.isAlive() || target == ship || ship.getOwner() == target.getOwner() ||
                    !MathUtils.isWithinRange(ship.getLocation(), target.getLocation(), range)) {
                continue;
            }

            float distance = MathUtils.getDistance(mouseLocation, target.getLocation());
            if (distance <= closestDistance) {
                closestDistance = distance;
                finalTarget = target;
            }
        }

        return finalTarget;
    }

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        CombatEngineAPI engine = Global.getCombatEngine();
        if (engine.isPaused()) return;


        HoundData data = DataUtils.getData(HoundData.CREATOR, ship);
        // This range is fixed when HoundData is first built from the ship's weapons.
        float checkRange = data.avgRange;
        String title = Constants.i18n_system.format("hca_title", "" + Math.round(checkRange));

        boolean isPlayerShip = engine.getPlayerShip() == ship;
        boolean isTakenEffect = false;
        ShipAPI target = findTarget(engine, ship, checkRange);

        // Cleared every frame, so the ring fades out unless this frame sets a new level.
        data.renderLevel = 0f;
        if (target != null) {
            float targetSpeedAngle = VectorUtils.getFacing(target.getVelocity());
            // Bearing from the ship to the target; both heading offsets below are measured from
            // it.
            float escapeAngle = VectorUtils.getAngle(ship.getLocation(), target.getLocation());
            // An offset under 90 degrees from the bearing means the target is moving away from the
            // ship.
            float runAngle = MathUtils.getShortestRotation(escapeAngle, targetSpeedAngle);

            // An offset under 90 degrees here means the ship is moving toward the target.
            float chaseAngle = MathUtils.getShortestRotation(escapeAngle,
                    VectorUtils.getFacing(ship.getVelocity()));

            // The two headings must also be within 90 degrees of each other. Example: a chase
            // offset of 30 and a run offset of -70 differ by 100, so there is no bonus even though
            // each is under 90.
            boolean isBeyondVertical = Math.abs(MathUtils.getShortestRotation(chaseAngle, runAngle)) > 90;

            runAngle = Math.abs(runAngle);
            chaseAngle = Math.abs(chaseAngle);

            if (runAngle < 90f && chaseAngle < 90f && !isBeyondVertical) {
                // The level falls linearly as the ship's heading strays from the bearing, unless
                // the forced full-level timer is running. Example: 45 degrees gives 0.5, so a
                // frigate gets +10% speed, +10% damage and a 1.1 damage taken multiplier.
                float chaseEffectLevel = data.advanceFullTime(amount) ? 1f : (1f - (chaseAngle / 90f));

                //update the ship
                MutableShipStatsAPI stats = ship.getMutableStats();
                ShipAPI.HullSize hullSize = ship.getHullSize();
                if (hullSize != null && stats != null && EXTRA_SPEED_MAP.containsKey(hullSize)) {

                    // Modifying with the same id replaces the previous frame's value, so the
                    // bonuses do not stack across frames.
                    stats.getMaxSpeed().modifyPercent(ID, EXTRA_SPEED_MAP.get(hullSize) * chaseEffectLevel);
                    float bonus = EXTRA_DAMAGE_MAP.get(hullSize) * chaseEffectLevel;
                    stats.getBallisticWeaponDamageMult().modifyPercent(ID, bonus);
                    stats.getEnergyWeaponDamageMult().modifyPercent(ID, bonus);
                    stats.getMissileWeaponDamageMult().modifyPercent(ID, bonus);

                    float damageTakenMultiplier = 1f + (EXTRA_DAMAGE_TAKEN_PERCENT * 0.01f * chaseEffectLevel);
                    stats.getHullDamageTakenMult().modifyMult(ID, damageTakenMultiplier);
                    stats.getArmorDamageTakenMult().modifyMult(ID, damageTakenMultiplier);

                    // Set only once the stats are changed. For a hull size absent from the maps it
                    // stays false, and the modifiers are removed below.
                    isTakenEffect = true;
                }

                String spriteName = Global.getSettings().getSpriteName("hullsys", "hca_active");
                if (isPlayerShip) {
                    engine.maintainStatusForPlayerShip(ID, spriteName,
                            title,
                            Constants.i18n_common.get("effect_level") + ":" + Math.round(100f * chaseEffectLevel) + "%",
                            false);
                }

                //remember where and how strongly to draw the target indicator
                data.renderPosition = target.getLocation();
                data.renderRadius = target.getCollisionRadius();
                data.renderLevel = chaseEffectLevel;
            }
        }

        // Without a bonus this frame the chase modifiers are removed.
        if (!isTakenEffect) {
            MutableShipStatsAPI stats = ship.getMutableStats();
            stats.getMaxSpeed().unmodify(ID);
            stats.getBallisticWeaponDamageMult().unmodify(ID);
            stats.getEnergyWeaponDamageMult().unmodify(ID);
            stats.getMissileWeaponDamageMult().unmodify(ID);
            stats.getHullDamageTakenMult().unmodify(ID);
            stats.getArmorDamageTakenMult().unmodify(ID);
        }
        // The player ship shows an idle status whenever no bonus applied this frame.
        if (isPlayerShip && !isTakenEffect) {
            String spriteName = Global.getSettings().getSpriteName("hullsys", "hca_idle");
            engine.maintainStatusForPlayerShip(ID, spriteName,
                    title,
                    Constants.i18n_common.get("idle"),
                    false);
        }
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        // Index 0 gives the speed bonuses, 1 the damage bonuses, and 2 the damage taken percent as
        // a whole number such as "20%".
        if (index == 0) {
            return FOB_Misc.getHullSizePercentString(EXTRA_SPEED_MAP);
        } else if (index == 1) {
            return FOB_Misc.getHullSizePercentString(EXTRA_DAMAGE_MAP);
        } else if (index == 2) {
            return (int) EXTRA_DAMAGE_TAKEN_PERCENT + "%";
        } else {
            return null;
        }
    }

    public static class HoundData {
        public static final BaseCustomDataCreator<HoundData, ShipAPI> CREATOR
                = new BaseCustomDataCreator<HoundData, ShipAPI>() {
            @Override
            public HoundData create(ShipAPI entity) {
                return new HoundData(entity);
            }
        };

        public ShipAPI ship;
        /**
         * Mean range of the ship's non-decorative, non-PD weapons, times 1.2.
         */
        public float avgRange;

        public Vector2f renderPosition;
        public float renderRadius;
        public float renderLevel;

        /**
         * Seconds left in which the chase level is forced to 1. setFullTime sets it and
         * advanceFullTime counts it down.
         */
        public float forceFullLevelTime = 0f;

        public HoundData(ShipAPI ship) {
            this.ship = ship;
            this.avgRange = 0f;

            float weaponCount = 0f;
            float totalRange = 0f;
            // Each missile counts the smaller of its range and 1.5 times its projectile speed.
            // Example: weapons with ranges 700 and 900, plus a missile with range 2000 and speed
            // 500 (counting 750), give (700 + 900 + 750) / 3 ≈ 783, times 1.2 ≈ 940.
            for (WeaponAPI weapon : ship.getAllWeapons()) {
                if (weapon.isDecorative() || weapon.hasAIHint(WeaponAPI.AIHints.PD) ||
                        weapon.hasAIHint(WeaponAPI.AIHints.PD_ONLY)) continue;
                if (weapon.getType() == WeaponAPI.WeaponType.MISSILE) {
                    float range = weapon.getRange();
                    float projectSpeed = weapon.getProjectileSpeed() * 1.5f;
                    totalRange += Math.min(projectSpeed, range);
                    weaponCount += 1f;
                } else {
                    weaponCount += 1f;
                    totalRange += weapon.getRange();
                }
            }

            this.avgRange = (totalRange / weaponCount) * 1.2f;
        }

        public void setFullTime() {
            this.forceFullLevelTime = 5f;
        }

        /**
         * Subtracts the frame time and reports whether the forced period is still running. Once it
         * runs out, the timer stays at 0 and later calls return false.
         */
        public boolean advanceFullTime(float amount) {
            forceFullLevelTime -= amount;
            if (forceFullLevelTime <= 0) {
                forceFullLevelTime = 0f;
                return false;
            } else {
                return true;
            }
        }
    }

    public static class HoundUIRenderPlugin extends BaseCombatLayeredRenderingPlugin {
        private SpriteAPI sprite = Global.getSettings().getSprite("fx", "FOB_houndarray_circle");

        /**
         * targetLevel is copied from the player ship's HoundData on each render, and currentLevel
         * eases toward it in advance.
         */
        private float targetLevel = 0f;
        private float currentLevel = 0f;
        private float angle = 0f;

        public HoundUIRenderPlugin() {
            super();
            this.layer = CombatEngineLayers.BELOW_SHIPS_LAYER;
        }

        @Override
        public void advance(float amount) {
            if (currentLevel < 0.000001 && targetLevel < 0.000001) {
                currentLevel = 0f;
            } else {
                // currentLevel moves amount*15 of the remaining gap each frame, about a quarter at
                // 60 frames per second. The clamp stops an overshoot above 1 on long frames.
                currentLevel = Misc.interpolate(currentLevel, targetLevel, amount * 15f);
                if (currentLevel > 1f) currentLevel = 1f;
            }
            // Spins the ring 150 degrees per second in the negative direction, wrapping once it
            // passes -360.
            angle -= 150f * amount;
            if (angle < -360f) angle += 360f;
        }

        @Override
        public float getRenderRadius() {
            // A very large radius keeps this layer drawn wherever the tracked target is on screen.
            return 999999f;
        }

        @Override
        public void render(CombatEngineLayers layer, ViewportAPI viewport) {
            ShipAPI playerShip = Global.getCombatEngine().getPlayerShip();

            if (playerShip != null) {
                // When getWithNull gives no data for the player ship, nothing is drawn.
                HoundData data = HoundData.CREATOR.getWithNull(playerShip);
                if (data != null && data.renderPosition != null) {
                    this.targetLevel = data.renderLevel;


                    sprite.setAdditiveBlend();
                    sprite.setAlphaMult(currentLevel * 0.8f);
                    sprite.setAngle(this.angle);
                    // The color mix runs from near cyan at level 0 (0.05) to near red at level 1
                    // (0.95).
                    sprite.setColor(Misc.interpolateColor(Color.cyan, Color.red, (currentLevel * 0.9f + 0.05f)));
                    // The ring is sized to the target's collision diameter and centered on the
                    // stored position.
                    sprite.setSize(data.renderRadius * 2f, data.renderRadius * 2f);
                    sprite.renderAtCenter(data.renderPosition.x, data.renderPosition.y);
                }
            }
        }
    }
}
