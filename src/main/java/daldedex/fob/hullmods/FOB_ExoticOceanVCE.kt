/*
 * Raises a ship's top speed for each living allied ship that lies within 90 degrees of its
 * direction of travel, and draws a scrolling textured stream toward each one. advanceInCombat
 * fetches a per-ship VceData through CREATOR and advances it every frame. advance rebuilds
 * allyStreams as (angle, weight) pairs and turns their summed weight into a percent speed bonus.
 * render reads the list advance last filled, drawing one quad strip per stream.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.Global
import com.fs.starfarer.api.combat.BaseHullMod
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.combat.ViewportAPI
import com.fs.starfarer.api.graphics.SpriteAPI
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import org.lazywizard.lazylib.MathUtils
import org.lazywizard.lazylib.VectorUtils
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL11.glBegin
import org.lwjgl.opengl.GL11.glColor4f
import org.lwjgl.opengl.GL11.glTexCoord2f
import org.lwjgl.opengl.GL11.glVertex2f
import org.lwjgl.util.vector.Vector2f
import daldedex.fob.scripts.utils.fobs.Constants
import daldedex.fob.utils.data.combat.BaseCustomDataCreator

/**
 * A fixed source key makes each frame's modifyPercent replace the previous bonus instead of
 * stacking, and lets unmodify remove it.
 */
internal const val FOB_EOVCE_BONUS = "FOB_eovce_bonus"

class FOB_ExoticOceanVCE : BaseHullMod() {
    override fun advanceInCombat(ship: ShipAPI, amount: Float) {
        if (!ship.isAlive) return
        VceData.CREATOR[ship].advance(amount)
    }

    override fun getDescriptionParam(index: Int, hullSize: ShipAPI.HullSize?): String? {
        return when(index) {
            0 -> "200%"
            else -> null
        }
    }

    class VceData(val ship: ShipAPI) {
        companion object {
            val VCE_STREAM_SPRITE: SpriteAPI = Global.getSettings().getSprite("fx", "FOB_eovce_stream")
            val CREATOR = object : BaseCustomDataCreator<VceData, ShipAPI>() {
                override fun create(entity: ShipAPI): VceData = VceData(entity)
            }
            const val GRADIENT_RANGE = 25f
            /**
             * This converts the fade length into texture units, so the faded ends keep the same
             * texture scale as the stream body.
             */
            val GRADIENT_TEX = GRADIENT_RANGE / VCE_STREAM_SPRITE.width
        }
        private val allyStreams = ArrayList<Pair<Float, Float>>()


        fun advance(amount: Float) {
            val engine = Global.getCombatEngine()
            var total = 0f
            allyStreams.clear()
            for (friendShip in engine.ships) {
                if (friendShip == ship) continue
                if (friendShip.owner != ship.owner) continue
                if (!friendShip.isAlive) continue
                if (friendShip.isFighter || friendShip.isStationModule) continue

                val angle = VectorUtils.getAngle(ship.location, friendShip.location)
                // The angle is measured from the direction of motion, not the ship's facing;
                // allies at 90 degrees or more off that heading are ignored.
                val shortestRotation = abs(MathUtils.getShortestRotation(VectorUtils.getFacing(ship.velocity), angle))
                if (shortestRotation >= 90f) continue

                // Example: an ally of mass 900 gives 30/50 = 0.6. At distance 2500 it gives
                // 0.5^1.5 ≈ 0.354, and at 30 degrees off it gives 0.667. The product is about
                // 0.141, worth a 14.1% bonus. Farther allies weigh more, up to 5000 units.
                val angleFactor = 1 - shortestRotation / 90f
                val massFactor = sqrt(friendShip.mass).coerceAtMost(50f) / 50f
                val distanceFactor = (MathUtils.getDistance(ship.location, friendShip.location) / 5000f).coerceAtMost(1f).pow(1.5f)
                val totalFactor = massFactor * distanceFactor * angleFactor

                allyStreams.add(Pair(angle, totalFactor))
                total += (totalFactor)
            }

            // Sorting ascending by weight makes render draw the weakest streams first, so stronger
            // ones are drawn over them.
            if (allyStreams.size > 1) allyStreams.sortBy { it.second }

            if (total > 0) {
                // A summed weight of 2 reaches the 200% cap shown in the description.
                val speedBonus = (total * 100f).coerceAtMost(200f)
                ship.mutableStats.maxSpeed.modifyPercent(FOB_EOVCE_BONUS, speedBonus)
                if (ship == engine.playerShip) {
                    engine.maintainStatusForPlayerShip(CREATOR.key, "graphics/icons/hullsys/maneuvering_jets.png",
                        Constants.i18n_hullmod["eovce_title"], Constants.i18n_system.format("speedUp01", "${speedBonus.toInt()}%"), false)
                }
            } else {
                // With no contributing allies the bonus is removed entirely, not just set to zero.
                ship.mutableStats.maxSpeed.unmodify(FOB_EOVCE_BONUS)
            }
        }

        fun render(viewport: ViewportAPI) {
            val elapsedTime = Global.getCombatEngine().getTotalElapsedTime(true)
            val shipLoc = ship.location
            val startRadius = ship.collisionRadius

            // Texture coordinates shift by 0.5 per second of elapsed time, scrolling the pattern
            // along every stream in sync.
            val startTextureX = -elapsedTime * 0.5f

            GL11.glPushMatrix()
            GL11.glEnable(GL11.GL_TEXTURE_2D)
            GL11.glEnable(GL11.GL_BLEND)
            VCE_STREAM_SPRITE.bindTexture()
            VCE_STREAM_SPRITE.setNormalBlend()

            for ((angle, factor) in allyStreams) {
                // Weak streams are not drawn, though they still count toward the speed bonus in
                // advance.
                if (factor < 0.1f) continue

                // The stream length scales with weight, up to 500 units at weight 1. It starts
                // GRADIENT_RANGE beyond the collision radius.
                val range = 500f * factor
                // Texture length is set by world length over sprite width, so longer streams
                // repeat the texture instead of stretching it.
                val textureEndX = range / VCE_STREAM_SPRITE.width
                val halfHeight = VCE_STREAM_SPRITE.height * 0.75f

                val upVector = MathUtils.getPoint(null, halfHeight, angle + 90f)
                val downVector = MathUtils.getPoint(null, halfHeight, angle - 90f)
                val backVector = MathUtils.getPoint(null, GRADIENT_RANGE, angle - 180f)
                val forwardVector = MathUtils.getPoint(null, GRADIENT_RANGE, angle)

                val startPoint = MathUtils.getPointOnCircumference(shipLoc, startRadius + GRADIENT_RANGE, angle)
                val endpoint = MathUtils.getPointOnCircumference(shipLoc, startRadius + GRADIENT_RANGE + range, angle)

                val leftTopP = Vector2f.add(startPoint, upVector, null)
                val leftBottomP = Vector2f.add(startPoint, downVector, null)
                val rightTopP = Vector2f.add(endpoint, upVector, null)
                val rightBottomP = Vector2f.add(endpoint, downVector, null)

                // The outer points extend each end by GRADIENT_RANGE along the stream, giving room
                // for the fade-in and fade-out sections.
                val leftTopNP = Vector2f.add(leftTopP, backVector, null)
                val leftBottomNP = Vector2f.add(leftBottomP, backVector, null)
                val rightTopNP = Vector2f.add(rightTopP, forwardVector, null)
                val rightBottomNP = Vector2f.add(rightBottomP, forwardVector, null)

                // The eight vertices form a strip of three quads: a fade-in with alpha from 0 up,
                // a body at alpha factor times 0.6, and a fade-out back to 0.
                glBegin(GL11.GL_TRIANGLE_STRIP)

                glColor4f(1f, 1f, 1f, 0f)
                glTexCoord2f(startTextureX - GRADIENT_TEX, 0f)
                glVertex2f(leftBottomNP.x, leftBottomNP.y)//左下渐变
                glTexCoord2f(startTextureX - GRADIENT_TEX, 1f)
                glVertex2f(leftTopNP.x, leftTopNP.y)//左上渐变

                glColor4f(1f, 1f, 1f, factor * 0.6f)
                glTexCoord2f(startTextureX, 0f)
                glVertex2f(leftBottomP.x, leftBottomP.y)//左下
                glTexCoord2f(startTextureX, 1f)
                glVertex2f(leftTopP.x, leftTopP.y)//左上

                glTexCoord2f(startTextureX + textureEndX, 0f)
                glVertex2f(rightBottomP.x, rightBottomP.y)//右下
                glTexCoord2f(startTextureX + textureEndX, 1f)
                glVertex2f(rightTopP.x, rightTopP.y)//右上

                glColor4f(1f, 1f, 1f, 0f)
                glTexCoord2f(startTextureX + textureEndX + GRADIENT_TEX, 0f)
                glVertex2f(rightBottomNP.x, rightBottomNP.y)//右下渐变
                glTexCoord2f(startTextureX + textureEndX + GRADIENT_TEX, 1f)
                glVertex2f(rightTopNP.x, rightTopNP.y)//右上渐变

                GL11.glEnd()
            }
            GL11.glPopMatrix()
        }
    }
}
