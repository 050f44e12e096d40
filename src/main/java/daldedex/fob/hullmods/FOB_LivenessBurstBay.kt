/*
 * Tracks how long each ship has been in combat and uses that time to shape the fighters the ship
 * launches. For the first 90 seconds the fighters take extra armor damage, and that penalty fades
 * linearly to zero. Over the next 270 seconds their speed and weapon damage rise linearly to a
 * fixed cap. advanceInCombat is the only writer of the elapsed time, and
 * applyEffectsToFighterSpawnedByShip only reads it, so a fighter's values depend on the elapsed
 * time when that method runs. The tooltip and the player's status display are built from the same
 * constants and curve.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.Global
import com.fs.starfarer.api.combat.BaseHullMod
import com.fs.starfarer.api.combat.MutableShipStatsAPI
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.ui.TooltipMakerAPI
import daldedex.fob.scripts.utils.fobs.Constants
import daldedex.fob.utils.ui.HighlightedTextParser
import kotlin.math.roundToInt

class FOB_LivenessBurstBay : BaseHullMod() {
    companion object {
        /**
         * Key for the ship's elapsed combat seconds in its custom data; the status display also
         * uses it as an entry ID and as the base for the second one.
         */
        private const val KEY = "FOB_livenessBurstElapsed"
        
        private const val DAMAGE_BONUS = 25f           // 最终伤害加成
        private const val SPEED_BONUS = 25f            // 最终飞行速度加成
        private const val ARMOR_DAMAGE_TAKEN_PENALTY = 50f  // 装甲受伤惩罚
        
        private const val PENALTY_DURATION = 90f       // 惩罚持续时间（秒）
        private const val BONUS_DURATION = 270f        // 加成增长持续时间（秒），总共 360 秒达到 100%
    }

    override fun addPostDescriptionSection(
        tooltip: TooltipMakerAPI,
        hullSize: ShipAPI.HullSize,
        ship: ShipAPI?,
        width: Float,
        isForModSpec: Boolean
    ) {
        // Bullet mode is switched on for the three paragraphs and reset to null afterwards, so
        // later tooltip sections are not bulleted.
        tooltip.setBulletedListMode("- ")
        
        HighlightedTextParser.addPara(tooltip, 10f, Constants.i18n_hullmod.get("lbb_bullet1"))
        
        // 惩罚阶段时长与装甲受伤惩罚
        HighlightedTextParser.addPara(tooltip, 0f, Constants.i18n_hullmod.get("lbb_bullet2"),
            PENALTY_DURATION.roundToInt().toString(),
            "${ARMOR_DAMAGE_TAKEN_PENALTY.roundToInt()}%"
        )
        
        // 加成增长时长、伤害加成与飞行速度加成
        HighlightedTextParser.addPara(tooltip, 0f, Constants.i18n_hullmod.get("lbb_bullet3"),
            BONUS_DURATION.roundToInt().toString(),
            "${DAMAGE_BONUS.roundToInt()}%",
            "${SPEED_BONUS.roundToInt()}%"
        )
        
        tooltip.setBulletedListMode(null)
    }

    override fun advanceInCombat(ship: ShipAPI, amount: Float) {
        // A missing or non-Float entry counts as zero, so the first frame starts the clock from
        // its frame time.
        var elapsed = ship.customData[KEY] as? Float ?: 0f
        elapsed += amount
        ship.setCustomData(KEY, elapsed)
        
        // 显示状态
        if (ship == Global.getCombatEngine().playerShip) {
            // Only the player's own ship gets a status readout; every ship still advances its
            // clock above.
            if (elapsed < PENALTY_DURATION) {
                // 惩罚阶段
                val progress = elapsed / PENALTY_DURATION
                // Worked example: at 45 seconds progress is 0.5, so the readout shows 50 × 0.5 =
                // 25%.
                val penalty = (ARMOR_DAMAGE_TAKEN_PENALTY * (1f - progress)).roundToInt()
                Global.getCombatEngine().maintainStatusForPlayerShip(
                    KEY,
                    "graphics/icons/hullsys/targeting_feed.png",
                    spec.displayName,
                    Constants.i18n_hullmod.get("lbb_status_debuff") + " + $penalty%",
                    true
                )
            } else {
                // 加成阶段
                val bonusElapsed = elapsed - PENALTY_DURATION
                // Worked example: at 225 seconds bonusElapsed is 135 and progress is 0.5, so
                // damage shows 25 × 0.5 = 12.5, rounded to 13%. From 360 seconds on, progress
                // stays at 1 and both readouts show 25%.
                val progress = (bonusElapsed / BONUS_DURATION).coerceAtMost(1f)
                val damBonus = (DAMAGE_BONUS * progress).roundToInt()
                val spdBonus = (SPEED_BONUS * progress).roundToInt()
                Global.getCombatEngine().maintainStatusForPlayerShip(
                    KEY,
                    "graphics/icons/hullsys/targeting_feed.png",
                    spec.displayName,
                    Constants.i18n_hullmod.get("lbb_status_buff1") + " + $damBonus%",
                    false
                )
                // A separate ID lets the second buff line appear alongside the first instead of
                // replacing it.
                Global.getCombatEngine().maintainStatusForPlayerShip(
                    KEY + "_2",
                    "graphics/icons/hullsys/targeting_feed.png",
                    spec.displayName,
                    Constants.i18n_hullmod.get("lbb_status_buff2") + " + $spdBonus%",
                    false
                )
            }
        }
    }

    override fun applyEffectsToFighterSpawnedByShip(fighter: ShipAPI, ship: ShipAPI, id: String) {
        val elapsed = ship.customData[KEY] as? Float ?: 0f
        
        val stats = fighter.mutableStats
        
        if (elapsed < PENALTY_DURATION) {
            // 惩罚阶段：装甲受伤 +50%，线性下降
            val progress = elapsed / PENALTY_DURATION  // 0 -> 1
            // Worked example: at 0 seconds the multiplier below is 1.5, at 45 seconds it is 1.25,
            // and near 90 seconds it approaches 1.
            val penalty = ARMOR_DAMAGE_TAKEN_PENALTY * 0.01f * (1f - progress)  // 0.5 -> 0
            
            // The multiplier is keyed by the given id, so applying it again under the same id
            // replaces the earlier value rather than stacking.
            stats.armorDamageTakenMult.modifyMult(id, 1f + penalty)
        } else {
            // 加成阶段：270秒内线性增长到 +25%/+25%
            val bonusElapsed = elapsed - PENALTY_DURATION
            val rawProgress = bonusElapsed / BONUS_DURATION
            val progress = rawProgress.coerceAtMost(1f)  // 270秒后维持 100%
            
            val dmgBonus = progress * DAMAGE_BONUS * 0.01f
            val spdBonus = progress * SPEED_BONUS * 0.01f
            
            // All four multipliers share one progress value; at full progress each one is 1.25.
            stats.maxSpeed.modifyMult(id, 1f + spdBonus)
            stats.ballisticWeaponDamageMult.modifyMult(id, 1f + dmgBonus)
            stats.energyWeaponDamageMult.modifyMult(id, 1f + dmgBonus)
            stats.missileWeaponDamageMult.modifyMult(id, 1f + dmgBonus)
        }
    }
}
