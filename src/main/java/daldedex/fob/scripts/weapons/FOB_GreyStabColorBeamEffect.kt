/*
 * Renders a beam's effects each unpaused frame and forces its damage to count as hard flux: two
 * textured trails are set up along the beam once, then, while brightness is at least 0.8,
 * particles and small explosions spread along the beam and from its origin, and a hit sprite
 * sometimes flashes where it lands. The nested node and trail classes only shape the trails, and
 * the trail class produces the pulsing node. Only the trails field persists between frames; the
 * rest is derived from the beam on each call.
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

class FOB_GreyStabColorBeamEffect : BeamEffectPlugin {
    companion object {
        /**
         * Single tint for the trails, particles, explosions and hit flashes.
         */
        val COLOR = Color(255, 151, 253, 255)
    }

    private class GreyStabColorTrailNode : CustomBeamTrail.TrailNode() {
        init {
            // Each node starts somewhere in 0 to 8 of elapsed, so the pulse is out of step between
            // nodes.
            elapsed = MathUtils.getRandomNumberInRange(0f, 8f)
        }

        override fun advance(amount: Float, index: Int) {
            // sin of 2 * elapsed scaled by 15 would swing from -15 to 15; clipping at -5 keeps
            // radius between 25 and 45, e.g. sin -1 gives 25 and sin 0.5 gives 37.5.
            radius = (30f + (15f * FastTrig.sin((elapsed * 2f).toDouble())).coerceAtLeast(-5.0)).toFloat()
        }
    }

    private class GreyStabTrailColorPlugin(
        layer: CombatEngineLayers?,
        beam: BeamAPI?,
        textureSprite: SpriteAPI?
    ) : CustomBeamTrail(layer, beam, textureSprite) {
        override fun createTrailNode(): TrailNode {
            return GreyStabColorTrailNode()
        }
    }

    /**
     * Stays null until the first unpaused frame, then holds both trails for this plugin instance.
     */
    private var trails: Array<GreyStabTrailColorPlugin>? = null

    override fun advance(amount: Float, engine: CombatEngineAPI, beam: BeamAPI) {
        if (engine.isPaused) return

        if (trails == null) {
            trails = arrayOf(
                GreyStabTrailColorPlugin(
                    CombatEngineLayers.ABOVE_PARTICLES_LOWER,
                    beam,
                    Global.getSettings().getSprite("fx", "base_trail_zap")
                ).also {
                    it.nodeInterval = 200f
                    it.texPerNode = 0.1f
                    it.overrideColor = COLOR
                    it.texScrollSpeedMultiplier = -0.5f
                    // Node width follows beam width: a 30-wide beam gives 1, and the second
                    // trail's divisor of 15 doubles it.
                    it.nodeRadiusMultiplier = beam.width / 30f
                    it.extraAlphaMult = 0.6f
                    it.nodeTransitionMode = 1
                },
                GreyStabTrailColorPlugin(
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

        //硬幅能
        beam.damage.isForceHardFlux = true

        // Trail setup and the hard-flux flag run before this, so they apply even while the beam
        // fades in; spawns and hit flashes need 0.8 brightness.
        if (beam.brightness < .8f) return

        val beamFrom = beam.from
        val beamTo = beam.rayEndPrevFrame
        val dir = getDirectionalVector(beamFrom, beamTo)
        val distance = getDistance(beamFrom, beamTo)
        val width = beam.width
        val beamAngle = getFacing(dir)
        val random = Random()
        // Spawn count scales with beam length and frame time: distance 400 at 1/60 s gives 1 per
        // frame, while distance 100 gives 0.25, so a spawn in about one frame in four.
        var times = distance / 400f * 60 * amount

        // one particle per whole unit of times; a fractional remainder spawns with that probability
        while (times > 0 && (times >= 1 || random.nextFloat() <= times)) {
            times -= 1f
            // Runs from width out to at most distance - width from the origin; a 20-long beam 15
            // wide puts every particle 5 out.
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
                // Backward spray: 180 degrees plus up to 90 either way at 90 to 250 speed, with
                // the explosion sized and timed at a fifth of the particle.
                angle = getRandomNumberInRange(-90f, 90f)
                startpoint = Vector2f().set(dir)
                rotate(startpoint, 180f + angle, startpoint)
                startpoint.scale(random.nextFloat() * 160f + 90f)
                engine.spawnExplosion(beamFrom, startpoint, COLOR, size * 0.2f, duration * 0.2f)
            } else {  //dash
                // Side dash: 30 to 60 degrees off the beam on a random side, at 120 to 300 speed,
                // starting at the origin.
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
            // Runs with probability 20 * amount per frame while the beam has a target, about 20
            // times a second at normal frame rates.
            val sprite = Global.getSettings().getSprite(
                "fx",
                if (FOB_Misc.RND.nextBoolean()) "FOB_greystab_hit" else "FOB_greystab_hit2"
            )
            val expsize = beam.width * 2f
            // Growth per second is 6 to 8 times the starting size, which is double the beam width:
            // width 8 starts at 16 and grows 96 to 128.
            val expgrowth = MathUtils.getRandomNumberInRange(6f, 8f) * expsize
            val expdur = MathUtils.getRandomNumberInRange(0.2f, 0.3f)
            // Copies the ray end so the flash does not follow the beam, and with no fade-in or
            // full time it only fades out over expdur.
            MagicRender.battlespace(
                sprite,
                Vector2f(beamTo),
                Constants.ZERO,
                Vector2f(expsize, expsize),
                Vector2f(expgrowth, expgrowth),
                (Math.random() * 360f).toFloat(),
                getRandomNumberInRange(-30f, 30f),
                COLOR,
                true,
                0f,
                0f,
                expdur
            )
        }
    }
}
