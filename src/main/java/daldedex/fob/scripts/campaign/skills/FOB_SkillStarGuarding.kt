/*
 * Provides the skill's two levels and the damage-taken listener that level one installs. At level
 * one, apply and unapply double and then restore a dynamic ship stat under the caller's id. The
 * after-creation hooks attach one DmgReducer to each FOB ship and remove it again. The listener
 * keeps running damage totals per projectile spec id or weapon id and turns each total into a
 * damage multiplier through getDamageResistance, the same curve the tooltip uses for its sample
 * figures.
 */
package daldedex.fob.scripts.campaign.skills

import com.fs.starfarer.api.characters.AfterShipCreationSkillEffect
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI
import com.fs.starfarer.api.characters.ShipSkillEffect
import com.fs.starfarer.api.characters.SkillSpecAPI
import com.fs.starfarer.api.combat.BeamAPI
import com.fs.starfarer.api.combat.CombatEntityAPI
import com.fs.starfarer.api.combat.DamageAPI
import com.fs.starfarer.api.combat.DamagingProjectileAPI
import com.fs.starfarer.api.combat.MutableShipStatsAPI
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.combat.ShipAPI.HullSize
import com.fs.starfarer.api.combat.listeners.DamageTakenModifier
import com.fs.starfarer.api.impl.campaign.skills.BaseSkillEffectDescription
import com.fs.starfarer.api.ui.TooltipMakerAPI
import kotlin.math.roundToInt
import org.lwjgl.util.vector.Vector2f
import daldedex.fob.scripts.utils.fobs.Constants

class FOB_SkillStarGuarding {
    /**
     * Doubles the auto-repair time multiplier stat;<br/>
     * Adds a damage reducer to FOB ships which is based on the damage the ship has already taken
     * from the same projectile or weapon.
     */
    class Level1 : BaseSkillEffectDescription(), AfterShipCreationSkillEffect {

        override fun apply(
            stats: MutableShipStatsAPI?,
            hullSize: HullSize?,
            id: String?,
            level: Float
        ) {
            // The factor 1f / (1f - .5f) evaluates to 2. Unapply removes it by the same id, so
            // both calls must receive the same id.
            stats?.dynamic?.getStat(PHASED_AUTO_REPAIR_ACT_RATE)
                ?.modifyMult(id, 1f / (1f - .5f))
        }

        override fun unapply(stats: MutableShipStatsAPI?, hullSize: HullSize?, id: String?) {
            stats?.dynamic?.getStat(PHASED_AUTO_REPAIR_ACT_RATE)
                ?.unmodify(id)
        }

        override fun applyEffectsAfterShipCreation(
            ship: ShipAPI?,
            id: String?
        ) {
            // The ship must be non-null here. The class check stops a second apply from stacking
            // another listener, which would count the same damage twice. Ships that are not FOB
            // ships get no listener at all.
            if (!ship!!.hasListenerOfClass(DmgReducer::class.java) && Constants.isFOBShip(ship)) {
                ship.addListener(DmgReducer(ship))
            }
        }

        override fun unapplyEffectsAfterShipCreation(
            ship: ShipAPI?,
            id: String?
        ) {
            // Removing the listener discards its totals, so a later apply starts again from zero
            // damage.
            ship?.removeListenerOfClass(DmgReducer::class.java)
        }

        override fun createCustomDescription(
            stats: MutableCharacterStatsAPI?,
            skill: SkillSpecAPI?,
            info: TooltipMakerAPI,
            width: Float
        ) {
            // init runs before any addPara that uses the inherited hc and tc colors.
            init(stats, skill)
            info.addPara(Constants.i18n_skill.get("starguarding_level1Desc0"), hc, 0f)
            info.setBulletedListMode(indent)
            info.addPara(
                Constants.i18n_skill.get("starguarding_level1Desc0Tip1"), tc, 0f)

            // With 8000 the curve gives 0.5 × 8000 / 16000 = 0.25, shown as 25%. With 32000 it
            // gives 0.5 × 32000 / 40000 = 0.4, shown as 40%.
            var sampleDamage = 8000
            info.addPara(
                Constants.i18n_skill.get("starguarding_level1Desc0Tip2"), 0f, tc, hc,
                "$sampleDamage",
                "${(getDamageResistance(sampleDamage.toFloat()) * 100f).roundToInt()}%")
            sampleDamage = 32000
            info.addPara(
                Constants.i18n_skill.get("starguarding_level1Desc0Tip2"), 0f, tc, hc,
                "$sampleDamage",
                "${(getDamageResistance(sampleDamage.toFloat()) * 100f).roundToInt()}%")
            // The 50% figure is the limit the curve approaches but never reaches.
            info.addPara(
                Constants.i18n_skill.get("starguarding_level1Desc0Tip4"), 0f, tc, hc,
                "50%")

            // Turning bullet mode off keeps later tooltip sections from being indented.
            info.setBulletedListMode(null)
        }
    }

    /**
     * Only adds a description; no stats are changed.
     */
    class Level2 : BaseSkillEffectDescription(), ShipSkillEffect {
        override fun apply(
            stats: MutableShipStatsAPI?,
            hullSize: HullSize?,
            id: String?,
            level: Float
        ) {
        }

        override fun unapply(stats: MutableShipStatsAPI?, hullSize: HullSize?, id: String?) {
        }

        override fun createCustomDescription(
            stats: MutableCharacterStatsAPI?,
            skill: SkillSpecAPI?,
            info: TooltipMakerAPI,
            width: Float
        ) {
            // initElite runs before hc is used in the paragraph below.
            initElite(stats, skill)
            info.addPara(
                Constants.i18n_skill.get("starguarding_level2Desc0"), 0f, hc, hc,
                "50%")
        }
    }

    /**
     * Lowers the damage the ship takes by the total damage it has already taken
     * from the same projectile spec or weapon.
     */
    class DmgReducer(
        val ship: ShipAPI
    ) : DamageTakenModifier {
        /**
         * Total damage taken so far, keyed by projectile spec id or by weapon id.
         */
        private val projMap = HashMap<String, Float>()
        /**
         * Keys are spec ids, not ship or projectile instances, so every projectile or weapon of
         * one type shares a single total, whichever enemy fires it. Entries are never removed
         * while the listener lives. Beams and spec-less projectiles both write here under the
         * weapon id, so they share one total for the same weapon.
         */
        private val wpnMap = HashMap<String, Float>()
        override fun modifyDamageTaken(
            param: Any?,
            target: CombatEntityAPI?,
            damage: DamageAPI,
            point: Vector2f?,
            shieldHit: Boolean
        ): String? {
            // Damage aimed at any other entity is left untouched, and returning null reports no
            // modification.
            if (target != ship) return null

            if (param is DamagingProjectileAPI) {
                if (param.projectileSpecId != null) {
                    var damageSoFar = projMap[param.projectileSpecId]
                    if (damageSoFar == null) damageSoFar = 0f

                    // The hit is added before the ratio is computed, so it counts toward its own
                    // reduction. A first 1000-damage hit gives a resistance of 0.5 × 1000 / 9000 ≈
                    // 0.056, which is a multiplier of about 0.944.
                    damageSoFar += damage.baseDamage

                    projMap[param.projectileSpecId] = damageSoFar
                    val ratio = 1f - getDamageResistance(damageSoFar)

                    // For non-negative totals the multiplier stays between 0.5 and 1, so damage is
                    // never cut by more than half.
                    damage.modifier.modifyMult(STARGUARDING_DMG_MODIFIER_ID, ratio)

                    return STARGUARDING_DMG_MODIFIER_ID
                } // If there aren't any projectile spec, treat as a beam.
                else if (param.weapon?.spec != null) {
                    var damageSoFar = wpnMap[param.weapon.spec.weaponId]
                    if (damageSoFar == null) damageSoFar = 0f

                    // For damage over time, baseDamage is treated as a rate and scaled by
                    // dpsDuration, so only this tick's share is added. For example, 600 over 0.1
                    // adds 60.
                    damageSoFar += if (damage.isDps) damage.baseDamage * damage.dpsDuration else damage.baseDamage

                    wpnMap[param.weapon.spec.weaponId] = damageSoFar
                    val ratio = 1f - getDamageResistance(damageSoFar)

                    damage.modifier.modifyMult(STARGUARDING_DMG_MODIFIER_ID, ratio)

                    return STARGUARDING_DMG_MODIFIER_ID
                }
            }
            // Beams are counted per weapon.
            else if (param is BeamAPI) {
                if (param.weapon?.spec != null) {
                    var damageSoFar = wpnMap[param.weapon.spec.weaponId]
                    if (damageSoFar == null) damageSoFar = 0f

                    // This accumulates the same way as for spec-less projectiles, under the same
                    // weapon id in wpnMap.
                    damageSoFar += if (damage.isDps) damage.baseDamage * damage.dpsDuration else damage.baseDamage

                    wpnMap[param.weapon.spec.weaponId] = damageSoFar
                    val ratio = 1f - getDamageResistance(damageSoFar)

                    damage.modifier.modifyMult(STARGUARDING_DMG_MODIFIER_ID, ratio)

                    return STARGUARDING_DMG_MODIFIER_ID
                }
            }

            // Params of any other type, or ones without a spec, fall through here with no change.
            return null
        }
    }

    companion object {
        const val PHASED_AUTO_REPAIR_ACT_RATE = "FOB_dn_aooi_autoRepairTimeMultiplier"

        /**
         * Resistance grows with the total damage and approaches 50%; it is 25% at 8000 damage.
         */
        fun getDamageResistance(totalDamage: Float): Float {
            // At zero damage the resistance is zero. At 24000 it is 0.5 × 24000 / 32000 = 0.375.
            return 0.5f * totalDamage / (totalDamage + 8000f)
        }
    }
}

/**
 * The same id both tags the multiplier and is returned by the listener.
 */
private const val STARGUARDING_DMG_MODIFIER_ID = "FOB_starguarding_dmgModifier"
