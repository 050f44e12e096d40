/*
 * Gives a ship a one-time emergency repair once its hull drops below half of its maximum.
 * advanceInCombat fetches a per-ship KeelRecord through DataUtils and advances it every frame.
 * While the record is IDLE it samples hitpoints every 0.2 s into a rolling history. The first
 * frame the hull is under the threshold, it heals one lump at once, compared against the oldest
 * sample. It then heals the same amount again over about four seconds in RECOVERING, and stays in
 * DONE after that.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.Global
import com.fs.starfarer.api.combat.BaseHullMod
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.util.IntervalUtil
import java.awt.Color
import java.util.LinkedList
import kotlin.math.abs
import org.lazywizard.lazylib.MathUtils
import org.lazywizard.lazylib.VectorUtils
import org.lwjgl.util.vector.Vector2f
import daldedex.fob.utils.data.combat.BaseCustomDataCreator
import daldedex.fob.utils.data.combat.DataUtils

class FOB_AfogomornKeel : BaseHullMod() {
    companion object {
        private val JITTER_COLOR = Color(67, 255, 192, 255)
        private const val DIFFERENCE_RECOVER_FACTOR = 0.75f
        private const val MINIMUM_RECOVER_FACTOR = 0.2f
        private const val HP_RECOVER_THRESHOLD = 0.5f
        private const val ID = "FOB_keelRecord"
    }

    /**
     * Dead ships are skipped, so the record stops advancing after destruction; the safe call skips
     * the frame when getData yields null.
     */
    override fun advanceInCombat(ship: ShipAPI, amount: Float) {
        if (!ship.isAlive) return
        DataUtils.getData(KeelRecord.CREATOR, ship)?.advance(amount)
    }


    class KeelRecord(private val ship: ShipAPI) {
        /**
         * DONE is terminal and nothing resets it, so each record can trigger its repair at most
         * once.
         */
        private enum class State { IDLE, RECOVERING, DONE }
        /**
         * This is a FIFO of sampled hitpoints: offer appends the newest, poll and peek act on the
         * oldest. Thirty samples at 0.2 s span about six seconds.
         */
        private val hitPointInTime = LinkedList<Float>()
        private var toRecover = 0f;private var nowRecovered = 0f
        private var currState = State.IDLE
        private val recordHpInter = IntervalUtil(0.2f, 0.2f)
        private val particleInter = IntervalUtil(0.01f, 0.03f)

        companion object {
            val CREATOR = object :BaseCustomDataCreator<KeelRecord, ShipAPI>() {
                override fun create(entity: ShipAPI): KeelRecord = KeelRecord(entity)
            }
        }

        /**
         * Seeding one sample keeps the queue non-empty, so peek in recordHP has a value even if
         * the threshold is crossed on the first frame.
         */
        init {
            hitPointInTime.offer(ship.hitpoints)
        }


        fun advance(amount: Float) {
            when (currState) {
                State.DONE -> return
                State.IDLE -> {
                    // The interval is advanced before recordHP so intervalElapsed reflects this
                    // frame; the threshold test itself still runs every frame.
                    recordHpInter.advance(amount)
                    recordHP()
                }
                State.RECOVERING -> {
                    recovering(amount)
                }
            }
        }

        private fun recovering(amount: Float) {
            val engine = Global.getCombatEngine()
            Global.getSoundPlayer().playLoop( "FOB_keel_loop", ship, 1f, 1f, ship.location, ship.velocity)
            // This goes from 1 at the start of the recovery to 0 at the end, so the jitter shrinks
            // from 5 copies to 1 and its range falls to zero.
            val effectLevel = 1 - nowRecovered / toRecover
            ship.setJitterUnder(ID, JITTER_COLOR, 1f, (effectLevel * 4).toInt() + 1, (ship.collisionRadius * 0.1f + 10f) * effectLevel)

            // Per frame it heals a quarter of toRecover per second, so the regenerated half takes
            // about four seconds.
            var currToRecover = toRecover * amount * 0.25f
            // The last step is clamped so nowRecovered lands exactly on toRecover and the DONE
            // check fires.
            currToRecover = if (currToRecover + nowRecovered > toRecover) { toRecover - nowRecovered } else currToRecover
            nowRecovered += currToRecover

            engine.addFloatingDamageText(ship.location, currToRecover, JITTER_COLOR, ship, null)

            particleInter.advance(amount)
            if (particleInter.intervalElapsed() && ship.exactBounds != null) addParticles()

            ship.hitpoints = (currToRecover + ship.hitpoints).coerceAtMost(ship.maxHitpoints)

            if (nowRecovered >= toRecover) {
                currState = State.DONE
            }
        }

        private fun addParticles() {
            val engine = Global.getCombatEngine()
            // The bounds are moved to the ship's current position and facing before reading
            // segments, so the particles sit on the hull in world space.
            ship.exactBounds.update(ship.location, ship.facing)
            val segList = ship.exactBounds.segments


            val random = Math.random().toFloat()
            val index = (random * segList.size).toInt()
            val p1: Vector2f; val p2: Vector2f
            if (Math.random() > 0.5) {
                p1 = segList[index].p1; p2 = segList[index].p2
            } else {
                p2 = segList[index].p1; p1 = segList[index].p2
            }

            val rp1 = MathUtils.getRandomPointInCircle(p1, 10f)
            val rp2 = MathUtils.getRandomPointInCircle(p2, 10f)
            val size = MathUtils.getRandomNumberInRange(8f, 12f)
            val dur = MathUtils.getRandomNumberInRange(0.4f, 0.8f)
            val dis = MathUtils.getDistance(rp1, rp2)
            // This is half the speed needed to cross the segment within the particle's life, so
            // each particle travels about half the segment from a randomly chosen end.
            val speed = dis / dur * 0.5f
            var angle = VectorUtils.getAngle(rp1, rp2)
            angle += MathUtils.getRandomNumberInRange(-10f, 10f)
            val vel = MathUtils.getPointOnCircumference(null, speed, angle)
            engine.addSmoothParticle(rp1, vel, size, 1f, dur, JITTER_COLOR)
        }

        private fun recordHP() {
            val engine = Global.getCombatEngine()
            val currHp = ship.hitpoints
            // Example: max 10000, oldest sample 8000, current 4900. The loss is 3100, times 0.75
            // gives 2325, plus 2000 gives 4325. Halving that makes toRecover 2162.5, applied at
            // once and then again over four seconds.
            if (currHp < ship.maxHitpoints * HP_RECOVER_THRESHOLD) {
                currState = State.RECOVERING
                val lastHp = hitPointInTime.peek()
                val diffToCover = abs(lastHp - currHp) * DIFFERENCE_RECOVER_FACTOR
                val totalToRecover = diffToCover + ship.maxHitpoints * MINIMUM_RECOVER_FACTOR
                toRecover = totalToRecover * HP_RECOVER_THRESHOLD
                nowRecovered = 0f
                // This immediate heal is not capped. With samples at or below max it stays under
                // max: current is under 0.5 and toRecover is at most 0.475 of max.
                ship.hitpoints = currHp + toRecover
                engine.addFloatingDamageText(ship.location, toRecover, JITTER_COLOR, ship, null)
            } else {
                if (recordHpInter.intervalElapsed()) {
                    hitPointInTime.offer(currHp)
                    // Dropping the oldest entry past 30 keeps the comparison window at roughly six
                    // seconds.
                    if (hitPointInTime.size > 30) hitPointInTime.poll()
                }
            }
        }

    }

    override fun isApplicableToShip(ship: ShipAPI): Boolean {
        return ship.hullSpec.hullId.startsWith("FOB")
    }

    /**
     * Indices 0, 1 and 3 come from the constants. "6" matches the sample window and "4" matches
     * the regeneration time derived above.
     */
    override fun getDescriptionParam(index: Int, hullSize: ShipAPI.HullSize): String? {
        when (index) {
            0 -> return "${(HP_RECOVER_THRESHOLD * 100f).toInt()}%"
            1 -> return "${(MINIMUM_RECOVER_FACTOR * 100f).toInt()}%"
            2 -> return "6"
            3 -> return "${(DIFFERENCE_RECOVER_FACTOR * 100f).toInt()}%"
            4 -> return "4"
            else -> {}
        }
        return null
    }

    override fun getUnapplicableReason(ship: ShipAPI): String? {
        if (!ship.hullSpec.hullId.startsWith("FOB"))
            return Global.getSettings().getString("FOB_hullMod", "mustfob")
        return null
    }
}
