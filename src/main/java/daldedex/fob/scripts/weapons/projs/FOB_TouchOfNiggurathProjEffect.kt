/*
 * On every hit, this draws a flash particle, a growing sprite at a random rotation and a sharp
 * lens flare. Their sizes all scale with the projectile's base damage. It is purely visual: it
 * deals no damage and keeps no state between hits.
 */
package daldedex.fob.scripts.weapons.projs

import com.fs.starfarer.api.Global
import com.fs.starfarer.api.combat.CombatEngineAPI
import com.fs.starfarer.api.combat.CombatEntityAPI
import com.fs.starfarer.api.combat.DamagingProjectileAPI
import com.fs.starfarer.api.combat.OnHitEffectPlugin
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI
import com.fs.starfarer.api.graphics.SpriteAPI

import java.awt.Color

import kotlin.random.Random

import org.lwjgl.util.vector.Vector2f
import org.magiclib.util.MagicLensFlare
import org.magiclib.util.MagicRender

import daldedex.fob.scripts.utils.fobs.Constants

class FOB_TouchOfNiggurathProjEffect : OnHitEffectPlugin {
    override fun onHit(
        projectile: DamagingProjectileAPI,
        target: CombatEntityAPI,
        point: Vector2f,
        shieldHit: Boolean,
        damageResult: ApplyDamageResultAPI,
        engine: CombatEngineAPI
    ) {
        val baseDamage = projectile.baseDamageAmount
        // The damage ratio to 750 is clamped to 0.25..1. Base damage 300 gives 0.4 and size 160;
        // 750 or more gives size 400; 187.5 or less gives size 100.
        val multiplier = (baseDamage / 750f).coerceAtLeast(.25f).coerceAtMost(1f)
        val size = multiplier * 400f
        engine.addHitParticle(
            point,
            Constants.ZERO,
            size,
            1f,
            .1f,
            Color(100, 255, 255)
        )

        val sprite: SpriteAPI = Global.getSettings().getSprite("fx", "FOB_greystab_hit2")
        // The sprite starts at a quarter of size and grows by size. It fades out over 0.3 s with
        // no fade-in or hold.
        MagicRender.battlespace(
            sprite,
            point,
            Constants.ZERO,
            Vector2f(size * .25f, size * .25f),
            Vector2f(size, size),
            Random.nextFloat() * 360f,
            0f,
            Color(100, 255, 200),
            true,
            0f,
            0f,
            .3f
        )
        // The flare is placed at the projectile's location rather than the hit point. Its length
        // argument runs from 225 at the minimum multiplier to 450 at full, for example 270 at 0.4.
        MagicLensFlare.createSharpFlare(
            engine,
            projectile.source,
            projectile.location,
            5f,
            150f + 300f * multiplier,
            0f,
            Color(100, 255, 200, 50),
            Color(100, 200, 255, 255)
        )
    }
}
