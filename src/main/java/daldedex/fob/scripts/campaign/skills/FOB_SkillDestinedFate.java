/*
 * Implements a skill level that raises the deployment cost of FOB hulls by 50% and attaches a
 * listener to each FOB ship. The listener scales all damage the ship deals by 0.75. For hits on
 * living, hostile, non-fighter ships it also pools the hit's base damage, and every full 250
 * pooled gives one roll to spawn a guided meteor shard near the ship, aimed at the target. The
 * roll's chance comes from the captain's deep level. The listener also extends the shard weapon's
 * base range to match the ship's longest non-missile weapon.
 */
package daldedex.fob.scripts.campaign.skills;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.AfterShipCreationSkillEffect;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.combat.BeamAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.DamageDealtModifier;
import com.fs.starfarer.api.combat.listeners.WeaponBaseRangeModifier;
import com.fs.starfarer.api.impl.campaign.skills.BaseSkillEffectDescription;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.scripts.utils.fobs.DeepAwareness;
import daldedex.fob.scripts.utils.fobs.FOB_Misc;
import daldedex.fob.scripts.weapons.projs.FOB_MeteorShardGuidedPlugin;

public class FOB_SkillDestinedFate {
    /**
     * Pooled damage needed for each shard roll; any remainder carries over to the next hit.
     */
    public static final int DAMAGE_AMOUNT = 250;
    public static final float DAMAGE_PENALTY_MULTIPLIER = 0.75f;
    /**
     * as `x%`.
     */
    public static final float DP_PENALTY = 50f;

    /**
     * The chance grows linearly with the deep level and is capped at 1: level 0 gives 0.5, level 7
     * gives 0.75, and level 14 or higher gives 1.
     */
    private static float getChanceByDeepLevel(int deepLevel) {
        return Math.min(1f, 0.5F + 0.25F * (deepLevel / 7F));
    }

    public static final class Level1 extends BaseSkillEffectDescription implements AfterShipCreationSkillEffect {
        @Override
        public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
            // Skips ships that already carry the listener, so repeated calls never stack listeners
            // or duplicate shard rolls.
            if (ship.hasListenerOfClass(MeteorShardListener.class)) {
                return;
            }

            if (Constants.isFOBShip(ship)) {
                ship.addListener(new MeteorShardListener(ship, id));
            }
        }

        @Override
        public void unapplyEffectsAfterShipCreation(ShipAPI ship, String id) {
            ship.removeListenerOfClass(MeteorShardListener.class);
        }

        @Override
        public void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level) {
            // Only FOB hulls with a fleet member pay the +50% deployment cost; unapply removes the
            // modifier by id either way.
            if (stats.getFleetMember() != null && Constants.isFOBShip(stats.getFleetMember().getHullSpec()))
                stats.getDynamic().getMod("deployment_points_mod").modifyPercent(id, DP_PENALTY);
        }

        @Override
        public void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id) {
            stats.getDynamic().getMod("deployment_points_mod").unmodify(id);
        }

        @Override
        public void createCustomDescription(MutableCharacterStatsAPI stats, SkillSpecAPI skill, TooltipMakerAPI info, float width) {
            init(stats, skill);

            Color nc = Misc.getNegativeHighlightColor();
            info.addPara(Constants.i18n_skill.get("destinedfate_level1Desc0"), 0.0F, hc, nc, (int) DP_PENALTY + "%");
            // Formats the multiplier with two decimals, so 0.75 reads as 0.75.
            String damageMultiplierStr = String.format("%.2f", DAMAGE_PENALTY_MULTIPLIER);
            info.addPara(Constants.i18n_skill.get("destinedfate_level1Desc1"), 0.0F, hc, nc, damageMultiplierStr);

            String destinedfateShard = Constants.i18n_skill.get("destinedfate_shard");
            info.addPara(Constants.i18n_skill.get("destinedfate_level1Desc2"), 0.0F, hc, hc,
                            String.valueOf(DAMAGE_AMOUNT),
                            damageMultiplierStr,
                            destinedfateShard
                    );

            info.setBulletedListMode(indent);
            info.addPara(Constants.i18n_skill.get("destinedfate_level1Desc2Tip1"), 0.0F, tc, hc, destinedfateShard, String.valueOf(DAMAGE_AMOUNT));
            // The last highlight is (int) (0.75 * 100) = 75, shown as 75%.
            info.addPara(Constants.i18n_skill.get("destinedfate_level1Desc2Tip2"), 0.0F, tc, hc,
                            destinedfateShard,
                            (int) DP_PENALTY + "%",
                            (int) (DAMAGE_PENALTY_MULTIPLIER * 100f) + "%"
                    );
            info.setBulletedListMode(null);
        }
    }

    /**
     * One instance per ship. storedDamage carries leftover pooled damage from hit to hit for the
     * rest of that ship's life.
     */
    public static final class MeteorShardListener implements WeaponBaseRangeModifier, DamageDealtModifier {
        /**
         * 64ffff
         */
        public static final Color FLASH_COLOR = new Color(100, 255, 255);
        /**
         * 664fff
         */
        public static final Color SPAWN_COLOR = new Color(102, 79, 255);

        /**
         * Fixed when the ship is created; later changes to the captain's deep level do not affect
         * this listener.
         */
        private final float chance;
        private ShipAPI ship;
        private String id;
        private float storedDamage;
        private float rangeBonus;

        public MeteorShardListener(ShipAPI ship, String id) {
            this.ship = ship;
            this.id = id;
            int deepLevel = DeepAwareness.getDeepLevel(ship.getCaptain());
            chance = FOB_SkillDestinedFate.getChanceByDeepLevel(deepLevel);

            // shard range is raised to match the longest non-missile weapon beyond its base range
            float highestRange = 800f;
            // Decorative and missile weapons are skipped, so only the ranges of real non-missile
            // weapons count.
            for (WeaponAPI weapon : ship.getAllWeapons()) {
                if (weapon.isDecorative()) continue;
                if (weapon.getType() == WeaponAPI.WeaponType.MISSILE) continue;
                if (weapon.getSpec().getMaxRange() > highestRange) {
                    highestRange = weapon.getSpec().getMaxRange();
                }
            }
            // Example: a longest eligible weapon of 1000 range gives a bonus of 1000 - 800 = 200;
            // if none exceed 800, the bonus is 0.
            rangeBonus = Math.max(0f, highestRange - 800f);
        }

        @Override
        public float getWeaponBaseRangePercentMod(ShipAPI ship, WeaponAPI weapon) {
            // The percent and multiplier mods return neutral values, so only the flat bonus below
            // changes any range.
            return 0f;
        }

        @Override
        public float getWeaponBaseRangeMultMod(ShipAPI ship, WeaponAPI weapon) {
            return 1f;
        }

        @Override
        public float getWeaponBaseRangeFlatMod(ShipAPI ship, WeaponAPI weapon) {
            // Only weapons with the id FOB_meteor_shard get the bonus; every other weapon gets 0.
            if ("FOB_meteor_shard".equals(weapon.getId())) {
                return rangeBonus;
            }
            return 0f;
        }

        @Override
        public String modifyDamageDealt(Object param, CombatEntityAPI target, DamageAPI damage, Vector2f point, boolean shieldHit) {
            // The 0.75 multiplier is applied before any filtering, so friendly, fighter,
            // dead-target and shard hits are scaled too.
            damage.getModifier().modifyMult(id, DAMAGE_PENALTY_MULTIPLIER);
            // Hits on the ship's own side add nothing to the pool.
            if (target.getOwner() == ship.getOwner()) {
                return id;
            }

            if (!(target instanceof ShipAPI targetShip)) {
                return id;
            }
            if (targetShip.isFighter()) {
                return id;
            }
            if (!targetShip.isAlive()) {
                return id;
            }

            // Damage from shard projectiles never feeds the pool, so shards cannot trigger further
            // shards.
            if (param instanceof DamagingProjectileAPI proj
                    && "FOB_meteor_shard_shot".equals(proj.getProjectileSpecId())) {
                return id;
            }

            CombatEngineAPI engine = Global.getCombatEngine();
            float rawDmg;
            // Continuous damage counts as base damage times its duration this frame; a beam counts
            // only on frames it actually dealt damage.
            if (damage.isDps()) {
                if (param instanceof BeamAPI beam) {
                    rawDmg = beam.didDamageThisFrame() ? damage.getBaseDamage() * damage.getDpsDuration() : 0f;
                } else {
                    // The pooled amount uses base damage, not the damage after the 0.75 modifier
                    // above.
                    rawDmg = damage.getBaseDamage() * damage.getDpsDuration();
                }
            } else {
                rawDmg = damage.getBaseDamage();
            }

            if (shieldHit) {
                // Shield hits are scaled by the damage type's shield multiplier and by 0.75 again;
                // a shield multiplier of 0.5 turns 100 into 37.5.
                rawDmg *= damage.getType().getShieldMult() * DAMAGE_PENALTY_MULTIPLIER;
            }

            // Example: 200 stored plus a hit of 350 makes 550, which gives count 2 and leaves 50
            // stored.
            storedDamage += rawDmg;
            int count = (int) (storedDamage / FOB_SkillDestinedFate.DAMAGE_AMOUNT);
            storedDamage %= FOB_SkillDestinedFate.DAMAGE_AMOUNT;

            WeaponAPI fakeWeapon = null;
            // Each full 250 pooled gets its own independent roll against the chance.
            for (int i = 0; i < count; i++) {
                if (FOB_Misc.nextFloat() < this.chance) {
                    // The fake weapon is created at most once per call and shared by every shard
                    // spawned in that call.
                    if (fakeWeapon == null) {
                        fakeWeapon = Global.getCombatEngine()
                                .createFakeWeapon(ship, "FOB_meteor_shard");
                    }

                    // Shards appear at a random point within the ship's collision radius plus 50,
                    // aimed at the target with up to 10 degrees of random spread either way.
                    Vector2f spawnLoc = MathUtils.getRandomPointInCircle(
                            ship.getLocation(), ship.getCollisionRadius() + 50f
                    );
                    float angle = VectorUtils.getAngle(spawnLoc, target.getLocation()) + MathUtils.getRandomNumberInRange(
                            -10f, 10f
                    );
                    CombatEntityAPI projectile = engine.spawnProjectile(
                            ship, fakeWeapon, fakeWeapon.getId(), spawnLoc, angle, null
                    );
                    // The spawned projectile is handed to the guided plugin together with this
                    // hit's target.
                    engine.addPlugin(new FOB_MeteorShardGuidedPlugin((DamagingProjectileAPI) projectile, target));

                    // The flash and explosion are visual only and mark the spawn point.
                    engine.addHitParticle(spawnLoc, Constants.ZERO,
                            MathUtils.getRandomNumberInRange(
                                    50f, 100f
                            ), 1f, 0.15f, FLASH_COLOR
                    );
                    engine.spawnExplosion(spawnLoc, Constants.ZERO, SPAWN_COLOR,
                            MathUtils.getRandomNumberInRange(
                                    50f, 75f
                            ),
                            MathUtils.getRandomNumberInRange(
                                    0.2f, 0.4f
                            ));
                }
            }
            // Every path returns the id, including the ones that add nothing to the pool.
            return id;
        }
    }
}
