/*
 * Drives a weapon's charge-up effects each unpaused frame. While the charge level rises during
 * firing, it sprays tinted particles and plays a rising sound. On a ship whose phase system id
 * starts with FOB_deepspace, it wipes the cooldown while the ship is phased. Per-instance fields
 * carry state across frames: the previous charge level, used to spot a rise, and a cooldown-long
 * timer that re-arms the sound after it has played.
 */
package daldedex.fob.scripts.weapons

import com.fs.starfarer.api.Global
import com.fs.starfarer.api.combat.CombatEngineAPI
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin
import com.fs.starfarer.api.combat.WeaponAPI
import com.fs.starfarer.api.util.IntervalUtil

import java.awt.Color

import daldedex.fob.scripts.utils.fobs.FOB_Misc

class FOB_GreyStabVEveryFrameEffect : EveryFrameWeaponEffectPlugin {
    companion object {
        private val COLOR_FROM = Color(220, 255, 160, 255)
        private val COLOR_TO = Color(151, 235, 255, 255) //charge target for the default beam
        private val COLOR_PINK_TO = Color(255, 100, 219, 255) //charge target for the color beam
    }

    private var lastChargeLevel = 0f
    private var nextChargeInterval: IntervalUtil? = null
    /**
     * False once the sound has played; set back to true after one cooldown length.
     */
    private var chargeSoundArmed = true

    private var isColorBeam = false
    private var hasDeepSpaceNavigation = false

    override fun advance(amount: Float, engine: CombatEngineAPI, weapon: WeaponAPI) {
        if (engine.isPaused) return

        // The first frame only sets up the timer and the two flags; the timer starts advancing on
        // the next frame.
        if (nextChargeInterval == null) {
            val duration = weapon.cooldown
            nextChargeInterval = IntervalUtil(duration, duration)

            // Any null along either chain yields false.
            isColorBeam = weapon.spec?.weaponId?.endsWith("color") ?: false
            hasDeepSpaceNavigation = weapon.ship?.phaseCloak?.specAPI?.id?.startsWith("FOB_deepspace") ?: false
        } else if (!chargeSoundArmed) {
            nextChargeInterval!!.advance(amount)
            if (nextChargeInterval!!.intervalElapsed()) {
                chargeSoundArmed = true
            }
        }

        val sizeFactor = when (weapon.size) {
            WeaponAPI.WeaponSize.LARGE -> 1.0f
            WeaponAPI.WeaponSize.MEDIUM -> 0.6f
            WeaponAPI.WeaponSize.SMALL -> 0.4f
        }
        val level = weapon.chargeLevel
        val ship = weapon.ship
        if (level > (lastChargeLevel) && weapon.isFiring) {
            if (chargeSoundArmed) {
                Global.getSoundPlayer()
                    .playSound("FOB_greystab_v_raise", 1f, 1f, weapon.location, ship.velocity)
                chargeSoundArmed = false
            }

            val color = when {
                isColorBeam -> FOB_Misc.colorBlend(
                    COLOR_FROM,
                    COLOR_PINK_TO,
                    level
                )
                else -> FOB_Misc.colorBlend(
                    COLOR_FROM,
                    COLOR_TO,
                    level
                )
            }
            // At 1/60 s per frame a large weapon passes 10 and a small one 4; the 0.5 * (1 -
            // level) + 0.3 term falls from 0.8 at no charge to 0.3 at full.
            FOB_Misc.ChargeUpParticle(
                engine,
                weapon,
                level,
                lastChargeLevel,
                360f,
                1f,
                color,
                10f * sizeFactor * 60f * amount,
                120f * level * sizeFactor,
                30f * level * sizeFactor,
                15f,
                0.5f * (1f - level) + 0.3f,
                8f,
                3f,
                0f,
                0f,
                false
            )
        }

        // Stored after the check so the next frame compares against this one.
        lastChargeLevel = level

        //小世界能无冷
        if (hasDeepSpaceNavigation && ship.isPhased) {
            // Repeats on every phased frame, so no cooldown remains while phased.
            weapon.setRemainingCooldownTo(0f)
        }
    }
}
