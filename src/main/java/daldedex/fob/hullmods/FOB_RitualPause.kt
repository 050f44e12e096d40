/*
 * Makes a hull mod available only to variants that carry one of the two soul fusion framework
 * mods. applyEffectsAfterShipCreation reuses the refit-picker check to remove the mod from any
 * other ship. hasPauseMod lets other code test a variant for it by ID.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.combat.BaseHullMod
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.combat.ShipVariantAPI
import com.fs.starfarer.api.util.Misc
import java.awt.Color

class FOB_RitualPause: BaseHullMod() {
    companion object {
        const val MOD_ID = "FOB_ritualpause"
        /**
         * JvmStatic exposes this as a static method for Java callers.
         */
        @JvmStatic
        fun hasPauseMod(variant: ShipVariantAPI): Boolean {
            return variant.hasHullMod(MOD_ID)
        }

    }

    override fun applyEffectsAfterShipCreation(ship: ShipAPI, id: String) {
        // The same check that hides the mod in refit also removes it here if the required
        // framework is absent.
        if (!showInRefitScreenModPickerFor(ship)) {
            ship.variant.removeMod(MOD_ID);
        }
    }

    override fun showInRefitScreenModPickerFor(ship: ShipAPI): Boolean {
        if (!ship.variant.hasHullMod(FOB_SoulFusionFramework.MOD_ID)
            && !ship.variant.hasHullMod(FOB_SoulFusionFrameworkBuiltIn.MOD_ID)) {
            return false
        }

        return true
    }

    override fun getNameColor(): Color {
        return Misc.getNegativeHighlightColor()
    }
}
