/*
 * On hitting a small entity, this sets off a fragmentation flak explosion, at most once per half
 * second per target. The time of each target's last explosion is stored in that entity's custom
 * data. Each hit that does not explode moves the stored time back by 0.05 s, so rapid hits shorten
 * the wait.
 */
package daldedex.fob.scripts.weapons.projs

import com.fs.starfarer.api.combat.CollisionClass
import com.fs.starfarer.api.combat.CombatEngineAPI
import com.fs.starfarer.api.combat.CombatEntityAPI
import com.fs.starfarer.api.combat.DamageType
import com.fs.starfarer.api.combat.DamagingProjectileAPI
import com.fs.starfarer.api.combat.OnHitEffectPlugin
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI
import com.fs.starfarer.api.loading.DamagingExplosionSpec

import java.awt.Color

import org.lwjgl.util.vector.Vector2f

class FOB_SineRepeaterProjEffect : OnHitEffectPlugin {
    override fun onHit(
        projectile: DamagingProjectileAPI,
        target: CombatEntityAPI,
        point: Vector2f?,
        shieldHit: Boolean,
        damageResult: ApplyDamageResultAPI?,
        engine: CombatEngineAPI
    ) {
        // Entities with a collision radius above 50 never trigger explosions.
        if (target.collisionRadius > 50) return
        val curTime = engine.getTotalElapsedTime(false)

        var lastTime = target.customData[DATA_KEY] as Float?
        if (lastTime == null) {
            target.setCustomData(DATA_KEY, curTime)
            // On a first hit the stored time is set to now, but the local value is set 0.55 s
            // earlier. That makes the gap exceed 0.5, so the very first hit explodes.
            lastTime = curTime - .55f
        }

        // For example: an explosion at t=10 stores 10. A hit at 10.2 stores 9.95, and a hit at
        // 10.4 (gap 0.45) stores 9.90. A hit at 10.45 then has a gap of 0.55 and explodes.
        if (curTime - lastTime > .5) {
            // A new explosion spec is built for each triggering hit.
            val flakExplosionSpec = DamagingExplosionSpec(
                .25f, 90f, 45f, 75f, 30f,
                CollisionClass.PROJECTILE_NO_FF, CollisionClass.PROJECTILE_NO_FF,
                4f, 4f, .5f, 50, FRINGE_COLOR, CORE_COLOR
            )

            flakExplosionSpec.isUseDetailedExplosion = true
            flakExplosionSpec.detailedExplosionRadius = 60f
            flakExplosionSpec.detailedExplosionFlashDuration = .3f
            flakExplosionSpec.detailedExplosionFlashRadius = 240f
            flakExplosionSpec.detailedExplosionFlashColorCore = CORE_COLOR
            flakExplosionSpec.detailedExplosionFlashColorFringe = FRINGE_COLOR
            flakExplosionSpec.particleSpawnRadius = -1f
            flakExplosionSpec.damageType = DamageType.FRAGMENTATION

            // The explosion is attributed to the projectile's source ship.
            engine.spawnDamagingExplosion(flakExplosionSpec, projectile.source, point)

            target.setCustomData(DATA_KEY, curTime)
        } else target.setCustomData(DATA_KEY, lastTime - .05f) // hits in between bring the next explosion closer
    }

    companion object {
        private const val DATA_KEY = "FOB_sinrepeater_timestamp"
        private val CORE_COLOR = Color(18, 255, 172, 200)
        private val FRINGE_COLOR = Color(18, 255, 235, 80)
    }
}
