/*
 * Runs a beam's extra effects on each unpaused frame through one plugin instance. On the first
 * frame it builds a textured trail whose nodes pulse in size. While the beam is at full brightness
 * on a ship, a randomized interval fires EMP arcs; an arc lands unless a shield covers the hit
 * point and the hard-flux-based pierce roll fails. While the beam is at least half bright, it also
 * spawns short random visual arcs at the emitter.
 */
package daldedex.fob.scripts.weapons

import com.fs.starfarer.api.Global
import com.fs.starfarer.api.combat.BeamAPI
import com.fs.starfarer.api.combat.BeamEffectPlugin
import com.fs.starfarer.api.combat.CombatEngineAPI
import com.fs.starfarer.api.combat.CombatEngineLayers
import com.fs.starfarer.api.combat.DamageType
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.graphics.SpriteAPI
import com.fs.starfarer.api.util.IntervalUtil
import com.fs.starfarer.api.util.Misc
import org.lazywizard.lazylib.FastTrig
import org.lazywizard.lazylib.MathUtils
import org.lazywizard.lazylib.VectorUtils
import org.lwjgl.util.vector.Vector2f
import daldedex.fob.scripts.utils.fobs.FOB_Misc
import daldedex.fob.utils.visual.CustomBeamTrail

class FOB_DwellerEyeBeamEffect : BeamEffectPlugin {
    private var trail: DwellerEyeTrailPlugin? = null

    private var wasZero = true
    private val fireInterval = IntervalUtil(0.2f, 0.3f)
    override fun advance(amount: Float, engine: CombatEngineAPI, beam: BeamAPI) {
        // Returning while paused keeps the interval and the wasZero flag frozen.
        if (engine.isPaused) {
            return
        }

        // The trail is built once per plugin instance and takes the beam's color and width at that
        // moment. For example, a width of 20 gives a node radius multiplier of 2.
        if (trail == null) {
            trail = DwellerEyeTrailPlugin(
                CombatEngineLayers.ABOVE_PARTICLES_LOWER, beam,
                Global.getSettings().getSprite("fx", "base_trail_zap")
            )

            trail!!.nodeInterval = 50f
            trail!!.texPerNode = 0.1f
            trail!!.overrideColor = beam.fringeColor
            trail!!.texScrollSpeedMultiplier = -0.75f
            trail!!.nodeRadiusMultiplier = beam.width / 10f
            trail!!.extraAlphaMult = 0.6f
            trail!!.nodeTransitionMode = 1
        }

        // Do empArc effects when the target ship has low shield.
        val target = beam.damageTarget
        if (target is ShipAPI && beam.brightness >= 1f) {
            var dur = beam.damage.dpsDuration
            // Only advance the interval when the previous frame's dps duration was zero.
            if (!wasZero) dur = 0f
            wasZero = beam.damage.dpsDuration <= 0
            // The interval advances by dps duration rather than by frame time, so frames where
            // that duration is zeroed do not bring the next arc any closer.
            fireInterval.advance(dur)
            if (fireInterval.intervalElapsed()) {
                val hitShield = target.shield != null && target.shield.isWithinArc(beam.to)
                // A ship at 60% hard flux with a multiplier of 1 gets a 50% pierce chance. At or
                // below 10% hard flux the chance is not positive, so the shield always blocks.
                var pierceChance = target.hardFluxLevel - 0.1f
                pierceChance *= target.mutableStats.dynamic.getValue("shield_pierced_mult")
                val piercedShield = hitShield && Math.random()
                    .toFloat() < pierceChance
                // An arc fires when the shield arc does not contain the beam's end point or when
                // the pierce roll succeeds.
                if (!hitShield || piercedShield) {
                    val point = beam.rayEndPrevFrame
                    // The arc carries half the beam's flux component as EMP and a quarter of its
                    // damage, so a 1000-damage beam gives a 250-damage arc.
                    val emp = beam.damage.fluxComponent * 0.5f
                    val dam = beam.damage.damage * 0.25f
                    engine.spawnEmpArcPierceShields(
                        beam.source, point, beam.damageTarget, beam.damageTarget,
                        DamageType.ENERGY,
                        dam,  // damage
                        emp,  // emp
                        100000f,  // max range
                        "tachyon_lance_emp_impact",  // impact sound
                        beam.width + 5f,  // thickness of the lightning bolt
                        beam.fringeColor,  // fringe color
                        beam.coreColor // center color
                    )
                }
            }
        }

        // Skip the visual arcs while the beam is dim.
        if (beam.brightness < 0.5f) return

        // make arcs from eye to outside
        if (FOB_Misc.nextFloat() < 10f * amount) {
            // The visual arc runs from the emitter to a point 3 units from it along the y axis, so
            // the arc stays short.
            val offset = Vector2f(0f, 3f)
            VectorUtils.rotate(offset, 0f, offset)
            Vector2f.add(offset, beam.from, offset)
            engine.spawnEmpArcVisual(
                beam.from,
                null,
                offset,
                null,
                300f,  // thickness of the lightning bolt
                Misc.scaleAlpha(beam.fringeColor, 0.5f),  // fringe color
                beam.coreColor // center color
            ).setSingleFlickerMode()
        }
    }

    /**
     * Only the node factory changes, so the base trail places these pulsing nodes.
     */
    private class DwellerEyeTrailPlugin(
        layer: CombatEngineLayers?,
        beam: BeamAPI?,
        textureSprite: SpriteAPI?
    ) : CustomBeamTrail(layer, beam, textureSprite) {
        override fun createTrailNode(): CustomBeamTrail.TrailNode {
            return DwellerEyeTrailNode()
        }
    }

    private class DwellerEyeTrailNode : CustomBeamTrail.TrailNode() {
        init {
            // A random starting phase keeps neighboring nodes from pulsing in step.
            elapsed = MathUtils.getRandomNumberInRange(0f, 8f)
        }

        override fun advance(amount: Float, index: Int) {
            // The radius follows 10 + 5 × sin(2 × elapsed), so it ranges from 5 when the sine is
            // -1 to 15 when it is 1.
            radius = 10f + (-5.0).coerceAtLeast((FastTrig.sin((elapsed * 2f).toDouble()) * 5f).toDouble())
                .toFloat()
        }
    }
}
