/*
 * Built-in form of the soul fusion framework. After the parent's effects run, it removes its own
 * ID from the variant's non-built-in mods and adds it as a perma mod. Both steps are guarded by
 * checks, so repeated calls change nothing further.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.combat.ShipAPI
import java.awt.Color

class FOB_SoulFusionFrameworkBuiltIn : FOB_SoulFusionFramework() {
    companion object {
        const val MOD_ID = "FOB_soulfusionframework_builtin"
    }

    override fun applyEffectsAfterShipCreation(ship: ShipAPI, id: String?) {
        super.applyEffectsAfterShipCreation(ship, id)
        var variant = ship.variant
        if (variant.nonBuiltInHullmods.contains(spec.id)) {
            variant.removeMod(spec.id)
        }
        // The contains check keeps the perma mod from being added a second time.
        if (!variant.permaMods.contains(spec.id)) {
            variant.addPermaMod(spec.id, false)
        }
    }

    override fun getNameColor(): Color {
        return RITUAL_TITLE_COLOR
    }
}
