/*
 * Ties the alteration mod to weapons prefixed "FOB_roaringbolt" and supplies two fixed description
 * values. Any other index returns null.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.combat.ShipAPI

class FOB_StellarAlteration_RB: FOB_StellarAlteration_Base() {
    override val alterationSeriesWeaponPrefix = "FOB_roaringbolt"

    override fun getDescriptionParam(index: Int, hullSize: ShipAPI.HullSize?): String? {
        if (index == 0) return "50%"
        if (index == 1) return "30%"
        return null
    }
}
