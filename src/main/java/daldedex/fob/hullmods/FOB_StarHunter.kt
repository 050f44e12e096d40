/*
 * Hull mod limited to hulls whose ID begins with "FOB". Before the ship is created, it raises hit
 * strength by 10%. Every combat frame it trades ballistic and energy rate of fire for damage, in
 * proportion to the current flux level. When the mod is an S-mod, a damage listener adds a bonus
 * against ships at least as large as the source, judged by collision radius. The description
 * parameters fill the tooltip from the same constants.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.combat.BaseHullMod
import com.fs.starfarer.api.combat.CombatEntityAPI
import com.fs.starfarer.api.combat.DamageAPI
import com.fs.starfarer.api.combat.MutableShipStatsAPI
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.combat.listeners.DamageDealtModifier
import com.fs.starfarer.api.util.Misc
import daldedex.fob.scripts.utils.fobs.Constants
import org.lwjgl.util.vector.Vector2f

class FOB_StarHunter: BaseHullMod() {
    companion object {
        private const val ID = "FOB_StarHunter"

        // 效果参数
        private const val HIT_STRENGTH_BONUS = 10f
        private const val DAMAGE_ROF_FACTOR = 0.2f
        private const val DAMAGE_BONUS_FACTOR = 0.1f
    }

    override fun applyEffectsBeforeShipCreation(hullSize: ShipAPI.HullSize, stats: MutableShipStatsAPI, id: String) {
        stats.hitStrengthBonus.modifyPercent(id, HIT_STRENGTH_BONUS)
    }

    override fun advanceInCombat(ship: ShipAPI, amount: Float) {
        // A dead ship skips the update and keeps whatever multipliers were last set.
        if (!ship.isAlive) return;

        val fluxLevel = ship.fluxTracker.fluxLevel
        val mutableStats = ship.mutableStats;

        // Worked example: at flux level 1 rate of fire is 0.8 and damage is 1.1; at flux level 0.5
        // they are 0.9 and 1.05. Reapplying under the same ID each frame replaces the earlier
        // value.
        mutableStats.ballisticRoFMult.modifyMult(ID, 1f - (DAMAGE_ROF_FACTOR * fluxLevel))
        mutableStats.energyRoFMult.modifyMult(ID, 1f - (DAMAGE_ROF_FACTOR * fluxLevel))
        mutableStats.ballisticWeaponDamageMult.modifyMult(ID, 1f + (DAMAGE_BONUS_FACTOR * fluxLevel))
        mutableStats.energyWeaponDamageMult.modifyMult(ID, 1f + (DAMAGE_BONUS_FACTOR * fluxLevel))
    }

    override fun applyEffectsAfterShipCreation(ship: ShipAPI, id: String) {
        // The listener check stops a second listener from being added if this runs again on the
        // same ship.
        if (!isSMod(ship) || ship.hasListenerOfClass(SModDamageBonusListener::class.java)) return
        ship.addListener(SModDamageBonusListener(ship))
    }

    override fun getDescriptionParam(index: Int, hullSize: ShipAPI.HullSize): String? {
        when (index) {
            0 -> return "${Misc.getRoundedValue(HIT_STRENGTH_BONUS)}%"
            1 -> return "${Misc.getRoundedValue(DAMAGE_ROF_FACTOR * 100)}%"
            2 -> return "${Misc.getRoundedValue(DAMAGE_BONUS_FACTOR * 100)}%"
            else -> return null
        }
    }
    override fun getSModDescriptionParam(index: Int, hullSize: ShipAPI.HullSize?): String? {
        when (index) {
            // "5%" is the per-ratio factor used in the listener, so the actual bonus ranges from
            // 5% to 10%.
            0 -> return "5%"
            else -> return super.getSModDescriptionParam(index, hullSize)
        }
    }

    class SModDamageBonusListener(private var source: ShipAPI): DamageDealtModifier {
        companion object {
            private const val BONUS_KEY = "FOB_starhunter_sizeDmgBonusKey"
        }

        override fun modifyDamageDealt(
            param: Any?,
            target: CombatEntityAPI?,
            damage: DamageAPI?,
            point: Vector2f?,
            shieldHit: Boolean
        ): String? {
            if (target !is ShipAPI) return null
            // Worked example: a source radius of 150 against a target of 300 gives a ratio of 2
            // and a multiplier of 1.1. A target of 600 is capped at 2 as well, and a target of 120
            // gives 0.8, which returns no bonus.
            val ratio = (target.collisionRadius / source.collisionRadius).coerceAtMost(2f)
            if (ratio < 1) return null

            // If damage or its modifier is null, nothing is changed, yet the key is still
            // returned.
            damage?.modifier?.modifyMult(BONUS_KEY, 1f + (0.05f * ratio))
            return BONUS_KEY
        }
    }

    override fun isApplicableToShip(ship: ShipAPI): Boolean {
        val id = ship.hullSpec.hullId
        return id.startsWith("FOB")
    }

    override fun getUnapplicableReason(ship: ShipAPI): String? {
        val id = ship.hullSpec.hullId
        return if (!id.startsWith("FOB")) {
            Constants.i18n_hullmod.get("mustfob")
        } else null
    }
}
