/*
 * Steers homing trail heads toward a fixed or entity-anchored end point and draws their paths as
 * MagicTrailPlugin trails. Callers build an AimingTrail and pass it to addAimingTrail, which
 * stores it in the current local data's aimingTrails list. On each unpaused frame, advance walks
 * that list, moves each trail and drops those that report expiry. Each trail turns toward its
 * target by a capped amount, steps forward, then adds a trail member whose colour and size follow
 * the remaining distance. Nothing moves until init has supplied the engine.
 */
package daldedex.fob.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.input.InputEventAPI;

import de.unkrig.commons.nullanalysis.Nullable;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import org.lazywizard.lazylib.CollisionUtils;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.entities.AnchoredEntity;
import org.lazywizard.lazylib.combat.entities.SimpleEntity;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.plugins.MagicTrailPlugin;

import daldedex.fob.scripts.utils.fobs.FOB_Misc;

public class FOB_AimingTrailPlugin extends BaseEveryFrameCombatPlugin {
    private CombatEngineAPI engine;

    public static void addAimingTrail(AimingTrail trail) {
        FOB_LocalData.getCurrentLocalData().aimingTrails.add(trail);
    }

    @Override
    public void advance(float amount, List<InputEventAPI> events) {
        // A paused frame skips all trails, so no elapsed time builds up and nothing moves.
        if(engine == null || engine.isPaused()) return;
        Iterator<AimingTrail> trailIter = FOB_LocalData.getCurrentLocalData().aimingTrails.iterator();
        while(trailIter.hasNext()) {
            AimingTrail trail = trailIter.next();
            trail.advance(amount);
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is being walked.
            if(trail.shouldBeRemoved())  trailIter.remove();
        }
    }



    @Override
    public void init(CombatEngineAPI engine) {
        this.engine = engine;
    }

    public static class AimingTrail {
        /**
         * One id per trail ties all its members together into a single continuous MagicTrail
         * ribbon.
         */
        float id;
        CombatEntityAPI trailEntity;
        SpriteAPI trailSprite;
        CombatEntityAPI linkedEntity;
        CombatEntityAPI anchorStartEntity;
        CombatEntityAPI anchorEndEntity;
        Vector2f startPoint;
        Vector2f endPoint;
        Color trailStartColor;
        Color trailEndColor;
        float aimingSpeed;
        float aimingTurnRate;
        float aimingCurAngle;
        float trailSpeed;
        float trailOpacity;
        float trailDuration;
        float trailStartSize;
        float trailEndSize;
        boolean checkBounds = false;
        boolean checkTime = false;
        /**
         * Straight-line flight time, which is distance divided by speed; for example 600 units at
         * 300 per second gives 2 seconds, and after that the turn rate starts to grow.
         */
        float expectedElapsed;

        CombatEngineAPI engine;

        float elapsed = 0f;

        boolean isExpired = false;

        public AimingTrail(@Nullable CombatEntityAPI linkedEntity,
                           Vector2f startPoint, Vector2f endPoint,
                           float speed,
                           float turnRate,
                           float curAngle,
                           SpriteAPI trailSprite,
                           float trailSpeed,
                           float trailOpacity,
                           float trailDuration,
                           float trailStartSize,
                           float trailEndSize,
                           Color trailStartColor,
                           Color trailEndColor) {
            id = MagicTrailPlugin.getUniqueID();

            trailEntity = new SimpleEntity(startPoint);

            this.linkedEntity = linkedEntity;
            // With a linked entity, the start and end become AnchoredEntity points that follow it,
            // and the startPoint and endPoint fields stay null; the rest of the code therefore
            // branches on linkedEntity to pick anchors or fixed points.
            if(linkedEntity != null) {
                anchorStartEntity = new AnchoredEntity(linkedEntity, startPoint);
                anchorEndEntity = new AnchoredEntity(linkedEntity, endPoint);
                // With a speed of zero the float division gives Infinity, so the turn rate never
                // ramps up.
                expectedElapsed = MathUtils.getDistance(anchorStartEntity, anchorEndEntity) / speed;
            } else {
                this.startPoint = startPoint;
                this.endPoint = endPoint;
                expectedElapsed = MathUtils.getDistance(startPoint, endPoint) / speed;
            }

            aimingSpeed = speed;
            aimingTurnRate = turnRate;
            aimingCurAngle = curAngle;

            this.trailSprite = trailSprite;
            this.trailSpeed = trailSpeed;
            this.trailOpacity = trailOpacity;
            this.trailDuration = trailDuration;
            this.trailStartSize = trailStartSize;
            this.trailEndSize = trailEndSize;

            // Sets the starting heading so the first step moves along curAngle before any
            // steering.
            trailEntity.setFacing(curAngle);

            this.trailStartColor = trailStartColor;
            this.trailEndColor = trailEndColor;

            engine = Global.getCombatEngine();
        }

        public void advance(float amount) {
            if (isExpired) return;
            // The trail ends as soon as its linked entity leaves play.
            if (linkedEntity != null && !engine.isEntityInPlay(linkedEntity)) {
                remove();
                return;
            }

            elapsed += amount;
            if(elapsed > expectedElapsed) {
                // Compounds each frame once the expected time has passed; at 0.016 s per frame
                // that is 1.016 times per frame, about 2.7 times per second. This keeps a head
                // that would otherwise circle its target turning harder until it closes in.
                aimingTurnRate *= 1f + amount;
            }

            float targetAngle;
            if(linkedEntity == null) {
                targetAngle = VectorUtils.getAngle(trailEntity.getLocation(), endPoint);
            } else {
                targetAngle = VectorUtils.getAngle(trailEntity.getLocation(), anchorEndEntity.getLocation());
            }
            // Caps each turn at turnRate times frame time toward the shortest side. For example,
            // 30 degrees to go at 90 per second over 0.1 s turns 9 degrees, and a negative
            // rotation is clamped the same way.
            float rotationToTarget = MathUtils.getShortestRotation(aimingCurAngle, targetAngle);
            float diff;
            if(rotationToTarget > 0f) {
                diff = Math.min(rotationToTarget, aimingTurnRate * amount);
            } else {
                diff = Math.max(rotationToTarget, - aimingTurnRate * amount);
            }

            aimingCurAngle += diff;
            trailEntity.setFacing(aimingCurAngle);

            float forward = aimingSpeed * amount;
            // Linked trails older than twice trailDuration scale their step by the elapsed seconds
            // (at least 1), so a head that lingers speeds up.
            if(linkedEntity != null && elapsed > trailDuration * 2) {
                forward *= Math.max(1f, elapsed);
            }

            Vector2f position = MathUtils.getPointOnCircumference(trailEntity.getLocation(), forward, aimingCurAngle);

            // set copies the new coordinates into the entity's own location vector.
            trailEntity.getLocation().set(position);

            float colorLevel, distanceToTargetLocation;
            if(linkedEntity == null) {
                // Ratio of remaining distance to total distance, clamped to 0 through 1: it is 1
                // at the start and 0 at the target, for example 150 of 600 units left gives 0.25.
                colorLevel = MathUtils.clamp(MathUtils.getDistance(trailEntity, endPoint) / MathUtils.getDistance(startPoint, endPoint), 0f, 1f);
                distanceToTargetLocation = MathUtils.getDistance(position, endPoint);
            } else {
                // Carries the head along with the linked entity's movement, velocity times frame
                // time. This happens after the forward step, so position still holds the point
                // before the drift.
                Vector2f.add(trailEntity.getLocation(), (Vector2f) new Vector2f(linkedEntity.getVelocity()).scale(amount), trailEntity.getLocation());
                colorLevel = MathUtils.clamp(MathUtils.getDistance(trailEntity, anchorEndEntity) / MathUtils.getDistance(anchorStartEntity, anchorEndEntity), 0f, 1f);
                distanceToTargetLocation = MathUtils.getDistance(position, anchorEndEntity.getLocation());
            }
            Color curColor = FOB_Misc.colorBlend(trailStartColor, trailEndColor, colorLevel);

            // Runs from 0.5 far from the target to 1 at the target; colorLevel 0.25 gives 0.875,
            // so segments widen as the head closes in.
            float sizeLevel = 1f - colorLevel * 0.5f;

            // Fade-in, full and fade-out times are 10%, 80% and 10% of trailDuration, scaled by
            // sizeLevel. Linked trails give their segments the entity's velocity so they drift
            // with it.
            MagicTrailPlugin.addTrailMemberAdvanced(
                    trailEntity, id, trailSprite,
                    position,
                    trailSpeed, trailSpeed,
                    aimingCurAngle,
                    0f, 0f,
                    trailStartSize * sizeLevel, trailEndSize * sizeLevel,
                    curColor, curColor, trailOpacity,
                    trailDuration * sizeLevel * 0.1f, trailDuration * 0.8f * sizeLevel, trailDuration * 0.1f * sizeLevel,
                    true, -1, 0, linkedEntity != null ? linkedEntity.getVelocity() : new Vector2f(), null, null, 1);

            // Finishes within two forward steps of the target (a 5-unit step gives 10 units), or,
            // when bounds checking is on and the link is a ship, once the head leaves that ship's
            // bounds.
            if(distanceToTargetLocation <= forward * 2 ||
                    (checkBounds && linkedEntity instanceof ShipAPI && !CollisionUtils.isPointWithinBounds(position, linkedEntity))) {
                remove();
            }
        }

        /**
         * Returns this so the call can be chained onto the constructor.
         */
        public AimingTrail setCheckBounds() {
            this.checkBounds = true;
            return this;
        }

        public void setCheckTime() {
            this.checkTime = true;
        }

        /**
         * Marks the trail expired and removes its anchors and head from the engine. The early
         * return on isExpired in advance keeps the nulled engine from being used again.
         */
        private void remove() {
            isExpired = true;
            if(linkedEntity != null) {
                engine.removeEntity(anchorStartEntity);
                engine.removeEntity(anchorEndEntity);
            }
            engine.removeEntity(trailEntity);
            engine = null;
        }

        /**
         * The plugin polls this after each advance to drop the trail from its list.
         */
        public boolean shouldBeRemoved() {
            return isExpired;
        }
    }
}
