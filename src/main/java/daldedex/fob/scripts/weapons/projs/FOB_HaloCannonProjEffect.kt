/*
 * On fire, this draws a forward-moving muzzle particle and a halo sprite drifting backward, both
 * sized by the weapon's mount size. On hit, it sprays violet particles. For hull or armor hits on
 * ships, it attaches or reuses one listener per ship that remembers each hitting projectile for 3
 * seconds. Every such hit rolls a chance, rising with the number of remembered hits, to deal bonus
 * hull damage based on current hitpoints, with a 1-second cooldown between procs. The listener
 * removes itself once no hits are remembered, so a later hit starts over with a fresh listener.
 */
package daldedex.fob.scripts.weapons.projs

import com.fs.starfarer.api.Global
import com.fs.starfarer.api.combat.CombatEngineAPI
import com.fs.starfarer.api.combat.CombatEntityAPI
import com.fs.starfarer.api.combat.DamageAPI
import com.fs.starfarer.api.combat.DamagingProjectileAPI
import com.fs.starfarer.api.combat.OnFireEffectPlugin
import com.fs.starfarer.api.combat.OnHitEffectPlugin
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.combat.WeaponAPI
import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize
import com.fs.starfarer.api.combat.listeners.AdvanceableListener
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI
import com.fs.starfarer.api.combat.listeners.DamageTakenModifier
import com.fs.starfarer.api.util.Misc
import com.fs.starfarer.api.util.TimeoutTracker

import java.awt.Color

import kotlin.math.roundToInt
import kotlin.random.Random

import org.lazywizard.lazylib.MathUtils
import org.lazywizard.lazylib.VectorUtils
import org.lwjgl.util.vector.Vector2f
import org.magiclib.util.MagicRender

import daldedex.fob.hullmods.FOB_StellarAlteration_HC

class FOB_HaloCannonProjEffect : OnFireEffectPlugin, OnHitEffectPlugin {
    override fun onFire(projectile: DamagingProjectileAPI, weapon: WeaponAPI, engine: CombatEngineAPI) {
        var muzzlePoint = projectile.spawnLocation
        val currAngle = projectile.facing

        // The effects start 20 units ahead of the spawn point along the shot's facing.
        muzzlePoint = MathUtils.getPointOnCircumference(muzzlePoint, 20f, currAngle)
        // The reversed facing makes the halo sprite drift backward at 150 while the particle flies
        // forward.
        val angle = MathUtils.clampAngle(currAngle - 180)
        val speed = 150f
        var size = 35f
        var particleSize = 75f
        // Small mounts keep the defaults of 35 and 75.
        when (weapon.size) {
            WeaponSize.MEDIUM -> {
                size = 50f
                particleSize = 125f
            }

            WeaponSize.LARGE -> {
                size = 70f
                particleSize = 175f
            }

            WeaponSize.SMALL -> {}
        }

        engine.addSmoothParticle(
            muzzlePoint,
            MathUtils.getPointOnCircumference(null, 200f, currAngle),
            particleSize,
            1f,
            .3f,
            HALO_COLOR
        )
        val vel = MathUtils.getPointOnCircumference(null, speed, angle)
        val haloFlare = Global.getSettings().getSprite("fx", "FOB_halo_charge")
        val fadeIn = .1f
        val full = .0f
        val fadeOut = .2f
        MagicRender.battlespace(
            haloFlare,
            muzzlePoint,
            vel,
            Vector2f(size, size),
            Vector2f(300f, 300f),
            currAngle - 90,
            0f,
            HALO_COLOR,
            true,
            fadeIn,
            full,
            fadeOut
        )
    }

    override fun onHit(
        projectile: DamagingProjectileAPI,
        target: CombatEntityAPI,
        point: Vector2f,
        shieldHit: Boolean,
        damageResult: ApplyDamageResultAPI,
        engine: CombatEngineAPI
    ) {
        // nextInt(5) + 10 yields 10..14, and the range is inclusive, so 11 to 15 particles are
        // spawned.
        for (i in 0..Random.nextInt(5) + 10) {
            val angle = Random.nextFloat() * 360f
            engine.addHitParticle(
                MathUtils.getPointOnCircumference(point, Random.nextFloat() * 40, angle),
                MathUtils.getPointOnCircumference(null, Random.nextFloat() * 80 + 80, angle),
                MathUtils.getRandomNumberInRange(8f, 15f),
                Random.nextFloat() * .4f + .6f,
                Random.nextFloat() * .4f + .2f,
                Color(120 + Random.nextInt(40), 105 + Random.nextInt(80), 200 + Random.nextInt(50))
            )
        }

        // Only ships track hits and roll for bonus damage; other targets get just the particles.
        if (target !is ShipAPI) return

        // Shield hits neither count toward the tracker nor roll.
        if (!shieldHit) {
            // At most one listener is kept per ship; a later hit reuses the first one found.
            val listener = if (!target.hasListenerOfClass(HaloCannonBlastListener::class.java)) {
                val l = HaloCannonBlastListener(target)
                target.addListener(l)
                l
            } else {
                target.getListeners(HaloCannonBlastListener::class.java)[0]
            }

            // The hit is recorded before rolling, so the current hit already counts toward the
            // chance.
            listener.addHit(projectile)
            listener.checkAndRoll(point, projectile.source)
        }
    }

    /**
     * This keeps the ship's recent hits and the proc cooldown. modifyDamageTaken returns null
     * without touching the damage, so the listener only works through advance and checkAndRoll.
     */
    private inner class HaloCannonBlastListener(private val ship: ShipAPI) : DamageTakenModifier, AdvanceableListener {
        private var hits: TimeoutTracker<String> = TimeoutTracker()
        private var cd = 0f

        /**
         * Each frame this expires old hits and counts the cooldown down. It detaches the listener
         * once every hit has expired.
         */
        override fun advance(amount: Float) {
            hits.advance(amount)
            if (cd > 0) cd -= amount

            if (hits.items.isEmpty()) ship.removeListener(this)
        }

        override fun modifyDamageTaken(
            param: Any?,
            target: CombatEntityAPI?,
            damage: DamageAPI?,
            point: Vector2f?,
            shieldHit: Boolean
        ): String? {
            return null
        }

        fun addHit(projectile: DamagingProjectileAPI) {
            // Entries are keyed by the projectile's string form and expire after 3 seconds.
            hits.add(projectile.toString(), 3f)
        }

        fun checkAndRoll(point: Vector2f, source: ShipAPI) {
            if (cd > 0) return

            val size = hits.items.size
            // The chance is 0.2 × factor. One remembered hit gives factor 0.25 and a 5% chance;
            // four or more give factor 1 and a 20% chance.
            val factor = (size / 4f).coerceAtMost(1f)
            if (Random.nextFloat() < .2f * factor) {
                // The halo scales with the victim's collision radius. Radius 60 gives speed 200,
                // starting at 100 units across, growing at 200, and moving from the hit point
                // toward the ship's center.
                val speed = ship.collisionRadius / .3f
                val angle = VectorUtils.getAngle(point, ship.location)
                val vel = MathUtils.getPointOnCircumference(null, speed, angle)
                val haloFlare = Global.getSettings().getSprite("fx", "FOB_halo_charge")
                val fadeIn = .1f
                val full = .0f
                val fadeOut = .2f
                // The sprite's alpha is scaled by 0.2 × factor + 0.2, which ranges from 0.25 at
                // one hit to 0.4 at four or more.
                MagicRender.battlespace(
                    haloFlare,
                    point,
                    vel,
                    Vector2f(speed * .5f, speed * .5f),
                    Vector2f(speed, speed),
                    angle - 90,
                    0f,
                    Misc.scaleAlpha(HALO_COLOR, .2f * factor + .2f),
                    true,
                    fadeIn,
                    full,
                    fadeOut
                )

                // resonance impact
                for (i in 1..(4 * ship.hullLevel).roundToInt().coerceAtLeast(1)) {
                    // There are 4 × hullLevel afterimages, rounded, with at least one: a full-hull
                    // ship gets 4, and one at 30% hull gets 1.
                    ship.addAfterimage(
                        HALO_COLOR,
                        MathUtils.getRandomNumberInRange(ship.collisionRadius * -.2f, ship.collisionRadius * .2f),
                        MathUtils.getRandomNumberInRange(ship.collisionRadius * -.2f, ship.collisionRadius * .2f),
                        MathUtils.getRandomNumberInRange(ship.collisionRadius * -.4f, ship.collisionRadius * .4f),
                        MathUtils.getRandomNumberInRange(ship.collisionRadius * -.4f, ship.collisionRadius * .4f),
                        Random.nextFloat() * 4 + 8f,
                        .1f,
                        0f,
                        Random.nextFloat() * .3f + .4f,
                        true,
                        true,
                        true
                    )
                }

                // The damage is 5% of current hitpoints, capped at 1000 before the hull damage
                // multiplier is applied. A ship at 8000 hp takes 400 with a multiplier of 1, and
                // one at 30000 hp takes 1000.
                val damage = (ship.hitpoints * .05f).coerceAtMost(1000f) * ship.mutableStats.hullDamageTakenMult.modifiedValue
                // Hitpoints are reduced directly, not through a damage event, so armor plays no
                // part here.
                ship.hitpoints -= damage
                Global.getCombatEngine().addFloatingDamageText(point, damage, Misc.FLOATY_HULL_DAMAGE_COLOR, ship, source)
                // Pitch rises with damage: 400 damage plays at 0.7 and 1000 damage at 1.0.
                Global.getSoundPlayer().playSound("FOB_halocannon_resonate", 1f, .5f + .5f*damage / 1000, point, ship.velocity)

                // The damage is credited to the source's combat record only when both ships belong
                // to fleet members.
                if (source.fleetMember != null && ship.fleetMember != null)
                    Global.getCombatEngine().damageData.getDealtBy(source.fleetMember).addHullDamage(ship.fleetMember, damage)

                FOB_StellarAlteration_HC.checkOnHitTrigger(source, ship)
                // The 1-second cooldown begins only after a successful proc; failed rolls leave it
                // at zero.
                cd = 1f
            }
        }
    }

    companion object {
        private val HALO_COLOR = Color(150, 150, 205, 255)
    }
}
