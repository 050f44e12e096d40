/*
 * Adds base range to two eye weapons while they aim near the middle of their firing arc. The
 * per-frame advance does nothing. Instead, init attaches one EyeRangeModifier to the ship. That
 * modifier leaves percent and multiplier range alone, and its flat getter gives a bonus only to
 * the two named weapon specs.
 */
package daldedex.fob.scripts.weapons

import com.fs.starfarer.api.combat.CombatEngineAPI
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.combat.WeaponAPI
import com.fs.starfarer.api.combat.WeaponEffectPluginWithInit
import com.fs.starfarer.api.combat.listeners.WeaponBaseRangeModifier
import org.lazywizard.lazylib.MathUtils

class FOB_DwellerEyeEveryFrameEffect : WeaponEffectPluginWithInit, EveryFrameWeaponEffectPlugin {
    override fun advance(amount: Float, engine: CombatEngineAPI?, weapon: WeaponAPI?) {
    }

    override fun init(weapon: WeaponAPI?) {
        // One listener per ship serves every eye weapon on it, so later inits add none.
        val ship = weapon?.ship
        if (ship != null && !ship.hasListenerOfClass(EyeRangeModifier::class.java)) ship.addListener(EyeRangeModifier())
    }

    class EyeRangeModifier : WeaponBaseRangeModifier {
        override fun getWeaponBaseRangePercentMod(
            ship: ShipAPI?,
            weapon: WeaponAPI?
        ): Float {
            // A zero percent bonus and a multiplier of 1 leave range unchanged, so only the flat
            // bonus has any effect.
            return 0f
        }

        override fun getWeaponBaseRangeMultMod(
            ship: ShipAPI?,
            weapon: WeaponAPI?
        ): Float {
            return 1f
        }

        override fun getWeaponBaseRangeFlatMod(
            ship: ShipAPI?,
            weapon: WeaponAPI
        ): Float {
            val wId = weapon.spec?.weaponId
            if ("FOB_beholdereye".contentEquals(wId) || "FOB_dwellereye".contentEquals(wId)) {

                // arcFacing is relative to the ship, so the ship's facing is added before
                // comparing it with the weapon's current angle. With no ship, 0 is used.
                val towardsMidDiff = Math.abs(
                    MathUtils.getShortestRotation(
                        weapon.currAngle,
                        weapon.arcFacing + (ship?.facing ?: 0f)
                    )
                )
                if (towardsMidDiff < 10f) {
                    // The bonus falls linearly from 200 when the weapon aims at the arc center to
                    // 0 at 10 degrees off. At 5 degrees off it gives 100.
                    return 200f * (1f - towardsMidDiff / 10f)
                }
            }

            return 0f
        }
    }
}
