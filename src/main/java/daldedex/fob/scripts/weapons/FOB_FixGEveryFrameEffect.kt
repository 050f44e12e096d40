package daldedex.fob.scripts.weapons

import com.fs.starfarer.api.combat.CombatEngineAPI
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin
import com.fs.starfarer.api.combat.WeaponAPI
import java.awt.Color
import daldedex.fob.scripts.utils.fobs.Constants

class FOB_FixGEveryFrameEffect : EveryFrameWeaponEffectPlugin {
    private var isAmmoProgressAdvanced = false
    /**
     * Counts down in seconds; while above zero the weapon is not checked at all.
     */
    private var builtInCooldown = 0.0f

    override fun advance(amount: Float, engine: CombatEngineAPI, weapon: WeaponAPI) {
        // Wait out the built-in cooldown first.
        if (builtInCooldown > 0) {
            builtInCooldown -= amount
            return
        }

        val ship = weapon.ship
        if (ship != null) {
            // A disabled weapon, or one with full ammo, does not count; it ends the phase just
            // like unphasing would, and the end of a phase that gave the bonus starts the cooldown.
            if (ship.isPhased && weapon.ammoTracker.ammo != weapon.ammoTracker.maxAmmo && !weapon.isDisabled) {
                // Reload progress goes up by 25% only once per phase; the flag clears only when
                // the branch below runs.
                if (!isAmmoProgressAdvanced) {
                    isAmmoProgressAdvanced = true

                    weapon.ammoTracker.reloadProgress =
                        (weapon.ammoTracker.reloadProgress + 0.25f).coerceAtMost(1f)

                    // Text size grows with the weapon size's place in the enum: 10 for the first,
                    // 15 for the second, and so on.
                    val size = 10f + 5f * weapon.size.ordinal
                    val loc = weapon.location
                    engine.addFloatingText(
                        loc, Constants.i18n_combat.format("fixg_reload", "25%"), size, Color.cyan, ship,
                        0.5f, 0.1f
                    )
                }
            } else if (isAmmoProgressAdvanced) {
                isAmmoProgressAdvanced = false

                // Set a five seconds cooldown.
                builtInCooldown = 5.0f
            }
        }
    }
}
