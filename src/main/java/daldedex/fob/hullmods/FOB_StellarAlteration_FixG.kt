/*
 * Ties the alteration mod to weapons prefixed "FOB_fixg" and supplies seven fixed description
 * values by index. The damage type names come from DamageType display names, and any index past 6
 * yields null.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.combat.DamageType
import com.fs.starfarer.api.combat.ShipAPI

class FOB_StellarAlteration_FixG: FOB_StellarAlteration_Base() {
    override val alterationSeriesWeaponPrefix = "FOB_fixg"

    override fun getDescriptionParam(index: Int, hullSize: ShipAPI.HullSize?): String? {
        if (index == 0) return "50%"
        if (index == 1) return "300"
        if (index == 2) return DamageType.HIGH_EXPLOSIVE.displayName
        if (index == 3) return "200"
        if (index == 4) return DamageType.KINETIC.displayName
        if (index == 5) return DamageType.HIGH_EXPLOSIVE.displayName
        if (index == 6) return DamageType.KINETIC.displayName
        return null
    }
}
