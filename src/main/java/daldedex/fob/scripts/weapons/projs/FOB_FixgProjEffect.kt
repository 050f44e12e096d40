/*
 * On hit, this slows the struck entity and draws two crossed flares at the projectile's position.
 * On fire, it only acts for ships carrying the "FOB_stellaralteration_fixg" hull mod: half of
 * their shots are swapped for one of two projectile ids. The choice between them is weighted by
 * how much of the ship's ordnance goes to high-explosive versus kinetic weapons. That weight is
 * computed on the first qualifying shot and cached per ship through DataUtils, so later shots
 * reuse it.
 */
package daldedex.fob.scripts.weapons.projs

import com.fs.starfarer.api.combat.CombatEngineAPI
import com.fs.starfarer.api.combat.CombatEntityAPI
import com.fs.starfarer.api.combat.DamageType
import com.fs.starfarer.api.combat.DamagingProjectileAPI
import com.fs.starfarer.api.combat.OnFireEffectPlugin
import com.fs.starfarer.api.combat.OnHitEffectPlugin
import com.fs.starfarer.api.combat.WeaponAPI
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI

import java.awt.Color

import org.lazywizard.lazylib.MathUtils
import org.lwjgl.util.vector.Vector2f

import daldedex.fob.scripts.utils.FOB_FlarefromTEM
import daldedex.fob.utils.data.combat.DataUtils

class FOB_FixgProjEffect : OnHitEffectPlugin, OnFireEffectPlugin {
    override fun onHit(
        projectile: DamagingProjectileAPI,
        target: CombatEntityAPI?,
        point: Vector2f,
        shieldHit: Boolean,
        damageResult: ApplyDamageResultAPI,
        engine: CombatEngineAPI
    ) {
        // Each hit cuts the target's velocity by 5%, so repeated hits compound: two hits leave
        // about 90% of the speed.
        target?.velocity?.scale(.95f)

        // Without a source ship no flares are drawn, but the slowdown above has already been
        // applied.
        if (projectile.source == null) return
        // The two flares are 90 degrees apart, so one random angle in 0..90 is enough to give a
        // randomly rotated cross.
        val angle = Math.random().toFloat() * 90f
        FOB_FlarefromTEM.createFlare(
            projectile.source,
            Vector2f(projectile.location),
            engine,
            1f,
            .2f,
            angle,
            4f,
            1f,
            FLARE_COLOR,
            CORE_COLOR
        )
        FOB_FlarefromTEM.createFlare(
            projectile.source,
            Vector2f(projectile.location),
            engine,
            1f,
            .2f,
            angle + 90f,
            4f,
            1f,
            FLARE_COLOR,
            CORE_COLOR
        )
    }

    override fun onFire(projectile: DamagingProjectileAPI, weapon: WeaponAPI, engine: CombatEngineAPI) {
        val ship = weapon.ship
        val variant = ship?.variant
        if (ship == null || variant == null || !variant.hasHullMod("FOB_stellaralteration_fixg")) return
        // Half of the shots are replaced and the rest fly as fired.
        if (Math.random() < .5) {
            val loc = Vector2f(projectile.location)
            val facing = projectile.facing

            // Looked up per ship, so the loop below normally runs once for each ship.
            var heChance = DataUtils.getData("FOB_fig_sa_he_chance", weapon.ship) as Float?
            if (heChance == null) {
                // Both totals start at 1, so the divisor below is never zero, and a ship with
                // neither damage type gets 0.5.
                var heOP = 1f
                var knOP = 1f

                for (w in weapon.ship.allWeapons) {
                    if (w.isDecorative || w.isPermanentlyDisabled) continue
                    // Each weapon adds at most 40 ordnance points to its damage type's total.
                    if (w.damageType == DamageType.HIGH_EXPLOSIVE) heOP += w.spec.getOrdnancePointCost(null, null)
                        .coerceAtMost(40f)
                    if (w.damageType == DamageType.KINETIC) knOP += w.spec.getOrdnancePointCost(null, null)
                        .coerceAtMost(40f)
                }

                // The high-explosive chance equals the kinetic share. For example, one 20 OP HE
                // weapon and one 40 OP kinetic weapon give heOP 21 and knOP 41, so heChance =
                // 41/62 ≈ 0.66.
                heChance = 1f - heOP / (heOP + knOP)
                DataUtils.saveData("FOB_fig_sa_he_chance", weapon.ship, heChance)
            }

            // The replacement keeps the original's location and facing and takes the ship's
            // velocity; the original is then removed so only one projectile remains.
            engine.spawnProjectile(
                weapon.ship,
                weapon,
                if (MathUtils.getRandom().nextFloat() < heChance) "FOB_fixg_sa_he" else "FOB_fixg_sa_kn",
                loc,
                facing,
                weapon.ship.velocity
            )
            engine.removeEntity(projectile)
        }
    }

    companion object {
        private val CORE_COLOR = Color(255, 255, 255, 125)
        private val FLARE_COLOR = Color(160, 255, 255, 150)
    }
}
