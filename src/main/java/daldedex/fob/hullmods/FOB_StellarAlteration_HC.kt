package daldedex.fob.hullmods

import com.fs.starfarer.api.combat.ShipAPI
import kotlin.jvm.JvmStatic

/**
 * Alteration mod for "FOB_halocannon" weapons. Its on-hit effect is a static helper that shrinks
 * the hit ship's armor and adds flux, but only when the source carries this mod.
 */
class FOB_StellarAlteration_HC : FOB_StellarAlteration_Base() {
    companion object {
        @JvmStatic
        fun checkOnHitTrigger(source: ShipAPI, ship: ShipAPI) {
            // The mod is looked up on the source ship by its literal ID, not on the ship that was
            // hit.
            if (!source.variant.hasHullMod("FOB_stellaralteration_hc")) return;

            val grid = ship.armorGrid.grid
            val maxX = grid.size
            val maxY = grid[0].size

            for (x in 0..<maxX) {
                for (y in 0..<maxY) {
                    val curCellValue = grid[x][y]
                    // Every armor cell is scaled, not only those near the hit; for example, a cell
                    // at 400 becomes 380.
                    ship.armorGrid.setArmorValue(x, y, curCellValue * 0.95f)
                }
            }
            
            // 这里用了总通量
            val fluxIncrement = (ship.maxFlux * 0.05f).coerceAtMost(1000f)
            // Worked example: a max flux of 10000 adds 500, while 30000 would add 1500 and is
            // capped at 1000. The true argument adds it as hard flux.
            ship.fluxTracker.increaseFlux(fluxIncrement, true)
        }
    }

    override val alterationSeriesWeaponPrefix = "FOB_halocannon"

    override fun getDescriptionParam(index: Int, hullSize: ShipAPI.HullSize?): String? {
        // These strings restate the 5% armor loss, the 5% flux and the 1000 cap used in
        // checkOnHitTrigger.
        if (index == 0) return "5%"
        if (index == 1) return "5%"
        if (index == 2) return "1000"
        return null
    }
}
