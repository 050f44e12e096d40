/*
 * Draws a beam's effects each unpaused frame: two textured trails are built along the beam once,
 * then, while the beam is at least 0.8 bright, particles and small explosions are scattered along
 * it and from its origin, and a sprite sometimes flashes at the hit point. The nested node and
 * trail classes only shape the trails, with the trail class creating the pulsing node type. The
 * trails field is the only state kept across frames; everything else is recomputed from the beam
 * on each call.
 */
package daldedex.fob.scripts.weapons

import com.fs.starfarer.api.Global
import com.fs.starfarer.api.combat.BeamAPI
import com.fs.starfarer.api.combat.BeamEffectPlugin
import com.fs.starfarer.api.combat.CombatEngineAPI
import com.fs.starfarer.api.combat.CombatEngineLayers
import com.fs.starfarer.api.graphics.SpriteAPI

import java.awt.Color
import java.util.Random

import org.lazywizard.lazylib.FastTrig
import org.lazywizard.lazylib.MathUtils
import org.lazywizard.lazylib.MathUtils.getDistance
import org.lazywizard.lazylib.MathUtils.getPointOnCircumference
import org.lazywizard.lazylib.MathUtils.getRandomNumberInRange
import org.lazywizard.lazylib.MathUtils.getRandomPointInCircle
import org.lazywizard.lazylib.VectorUtils.getDirectionalVector
import org.lazywizard.lazylib.VectorUtils.getFacing
import org.lazywizard.lazylib.VectorUtils.rotate
import org.lwjgl.util.vector.Vector2f
import org.magiclib.util.MagicRender

import daldedex.fob.scripts.utils.fobs.Constants
import daldedex.fob.scripts.utils.fobs.FOB_Misc
import daldedex.fob.utils.visual.CustomBeamTrail

class FOB_GreyStabBeamEffect : BeamEffectPlugin {
    companion object {
        val COLOR = Color(151, 231, 255, 255)
    }

    /**
     * A random elapsed start in 0 to 8 puts the nodes at different phases of the pulse.
     */
    private class GreyStabTrailNode : CustomBeamTrail.TrailNode() {
        init {
            elapsed = MathUtils.getRandomNumberInRange(0f, 8f)
        }

        override fun advance(amount: Float, index: Int) {
            // 15 * sin spans -15 to 15 and the floor of -5 clips the dip, so radius stays in 25 to
            // 45: sin 1 gives 45, sin -1 gives 30 - 5 = 25.
            radius = (30f + (15f * FastTrig.sin((elapsed * 2f).toDouble())).coerceAtLeast(-5.0)).toFloat()
        }
    }

    private class GreyStabTrailPlugin(
        layer: CombatEngineLayers?,
        beam: BeamAPI?,
        textureSprite: SpriteAPI?
    ) : CustomBeamTrail(layer, beam, textureSprite) {
        override fun createTrailNode(): TrailNode {
            return GreyStabTrailNode()
        }
    }

    /**
     * Null until the first unpaused frame, then built once and kept for this plugin instance.
     */
    private var trails: Array<GreyStabTrailPlugin>? = null

    override fun advance(amount: Float, engine: CombatEngineAPI, beam: BeamAPI) {
        if (engine.isPaused) return

        if (trails == null) {
            trails = arrayOf(
                GreyStabTrailPlugin(
                    CombatEngineLayers.ABOVE_PARTICLES_LOWER,
                    beam,
                    Global.getSettings().getSprite("fx", "base_trail_zap")
                ).also {
                    it.nodeInterval = 200f
                    it.texPerNode = 0.1f
                    it.overrideColor = COLOR
                    it.texScrollSpeedMultiplier = -0.5f
                    // A 30-wide beam gives 1; the second trail divides by 15, so it is twice as
                    // wide.
                    it.nodeRadiusMultiplier = beam.width / 30f
                    it.extraAlphaMult = 0.6f
                    it.nodeTransitionMode = 1
                },
                GreyStabTrailPlugin(
                    CombatEngineLayers.ABOVE_PARTICLES_LOWER,
                    beam,
                    Global.getSettings().getSprite("fx", "base_trail_zap")
                ).also {
                    it.nodeInterval = 100f
                    it.texPerNode = 0.05f
                    it.overrideColor = COLOR
                    it.texScrollSpeedMultiplier = -0.6f
                    it.nodeRadiusMultiplier = beam.width / 15f
                    it.extraAlphaMult = 0.1f
                    it.nodeTransitionMode = 1
                }
            )
        }

        // Trails are created above this check, so they exist while the beam is still fading in.
        if (beam.brightness < .8f) return

        val beamFrom = beam.from
        val beamTo = beam.rayEndPrevFrame
        val dir = getDirectionalVector(beamFrom, beamTo)
        val distance = getDistance(beamFrom, beamTo)
        val width = beam.width
        val beamAngle = getFacing(dir)
        val random = Random()
        // About 60 * distance / 400 particles per second at any frame rate: an 800-long beam at
        // 1/60 s gives 2 per frame, and a 200-long one gives 0.5, so one particle about half the
        // time.
        var times = distance / 400f * 60 * amount

        // one particle per whole unit of times; a fractional remainder spawns with that probability
        while (times > 0 && (times >= 1 || random.nextFloat() <= times)) {
            times -= 1f
            // Kept between width and distance - width from the origin; with distance 20 and width
            // 15 the cap wins and the particle sits 5 out.
            val radius = (random.nextFloat() * distance + width).coerceAtMost(distance - width)
            val stpoint = getPointOnCircumference(beamFrom, radius, beamAngle)
            val vel = Vector2f().set(dir)
            vel.scale(random.nextFloat() * 120f + 60f)
            val finalpoint = getRandomPointInCircle(stpoint, random.nextFloat() * width)
            val size = random.nextFloat() * 6f + 3f
            val brightness = random.nextFloat() * 0.6f + 0.4f
            val duration = random.nextFloat() * 0.4f + 0.3f
            engine.addSmoothParticle(finalpoint, vel, size, brightness, duration, COLOR)
            var angle = 0f
            var startpoint: Vector2f? = null
            if (random.nextFloat() < 0.4f) {  //diffuse
                // Forty percent of spawns give an explosion at the origin thrown backwards, at 180
                // plus up to 90 degrees either way and 90 to 250 speed, with a fifth of the size
                // and duration.
                angle = getRandomNumberInRange(-90f, 90f)
                startpoint = Vector2f().set(dir)
                rotate(startpoint, 180f + angle, startpoint)
                startpoint.scale(random.nextFloat() * 160f + 90f)
                engine.spawnExplosion(beamFrom, startpoint, COLOR, size * 0.2f, duration * 0.2f)
            } else {  //dash
                // Otherwise a particle leaves the origin 30 to 60 degrees off the beam, side
                // picked by coin flip, at 120 to 300 speed.
                angle = if (random.nextFloat() < 0.5f) {
                    getRandomNumberInRange(-30f, -60f)
                } else {
                    getRandomNumberInRange(30f, 60f)
                }
                startpoint = Vector2f().set(dir)
                rotate(startpoint, angle, startpoint)
                startpoint.scale(random.nextFloat() * 180f + 120f)
                engine.addSmoothParticle(beamFrom, startpoint, size, brightness, duration, COLOR)
            }
        }

        // hit flash at the beam end
        if (beam.damageTarget != null && random.nextFloat() < 20 * amount) {
            // Chance of 20 * amount per frame while something is hit: one frame in three at 60
            // fps, about 20 flashes a second.
            val sprite = Global.getSettings().getSprite(
                "fx",
                if (FOB_Misc.RND.nextBoolean()) "FOB_greystab_hit" else "FOB_greystab_hit2"
            )
            // Starts at twice the beam width and grows by 6 to 8 times that per second: a 10-wide
            // beam starts at 20 and grows 120 to 160.
            val expsize = beam.width * 2f
            val expgrowth = MathUtils.getRandomNumberInRange(6f, 8f) * expsize
            val expdur = MathUtils.getRandomNumberInRange(0.2f, 0.3f)
            // The ray end is copied so the flash stays put; zero fade-in and full time leave only
            // a fade-out over expdur.
            MagicRender.battlespace(
                sprite, Vector2f(beamTo), Constants.ZERO,
                Vector2f(expsize, expsize), Vector2f(expgrowth, expgrowth), (Math.random() * 360f).toFloat(),
                getRandomNumberInRange(-30f, 30f), COLOR, true,
                0f, 0f, expdur
            )
        }
    }
}
