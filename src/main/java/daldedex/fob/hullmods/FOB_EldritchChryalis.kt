/*
 * Adds 50 percent to the ship's dynamic stat FOB_evolution_member_multiplier before the ship is
 * built, and reports that 50% as description parameter 0.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.combat.BaseHullMod
import com.fs.starfarer.api.combat.MutableShipStatsAPI
import com.fs.starfarer.api.combat.ShipAPI

class FOB_EldritchChryalis : BaseHullMod() {
    override fun getDescriptionParam(index: Int, hullSize: ShipAPI.HullSize?): String? {
        return if (index == 0) {"50%"} else super.getDescriptionParam(index, hullSize)
    }

    override fun applyEffectsBeforeShipCreation(hullSize: ShipAPI.HullSize?, stats: MutableShipStatsAPI?, id: String?) {
        stats?.dynamic?.getStat("FOB_evolution_member_multiplier")?.modifyPercent(id, 50f)
    }
}
