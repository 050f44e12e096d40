/*
 * Draws zigzag lightning as a chain of EMP arc visuals, one segment each time a lightning's step
 * interval fires. addChainedLightning queues a ChainedLightning in a static list; init clears that
 * list and advance ticks it on each unpaused frame. Each lightning keeps a queue of points. When
 * its interval fires, it draws an arc between the first two points through its CallBetween2P and
 * drops the first point. It then adds a point at a random length and deflection from the last
 * segment's heading until its segment count runs out.
 */
package daldedex.fob.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.utils.CallBetween2P;

public class FOB_ChainedLightningPlugin extends BaseEveryFrameCombatPlugin {
    /**
     * Static, so all plugin instances share one list; clearing it in init keeps lightning from an
     * earlier battle from carrying over.
     */
    private static List<ChainedLightning> lightnings = new ArrayList<>();

    private CombatEngineAPI engine;

    public static void addChainedLightning(
            ShipAPI ship,
            Vector2f point,
            float angle,
            float minLength, float maxLength, float minAngle, float maxAngle,
            int times, IntervalUtil stepInterval,
            float thickness, Color fringe, Color core) {
        lightnings.add(new ChainedLightning(ship, point, angle, minLength, maxLength, minAngle, maxAngle, times, stepInterval, thickness, fringe, core));
    }

    @Override
    public void init(CombatEngineAPI engine) {
        lightnings.clear();
        this.engine = engine;
    }

    @Override
    public void advance(float amount, List<InputEventAPI> events) {
        if(engine == null || engine.isPaused()) return;
        if(!lightnings.isEmpty()) {
            List<ChainedLightning> finished = new ArrayList<>();

            // Finished lightnings are collected first and removed after the loop, so the list is
            // not modified while it is being iterated.
            for(ChainedLightning lightning : lightnings) {
                if (lightning.advance(amount)) finished.add(lightning);
            }

            lightnings.removeAll(finished);
        }
    }

    public static class ChainedLightning {
        float minLength = 0f;
        float maxLength = 0f;

        float minAngle = 0f;
        float maxAngle = 0f;

        /**
         * Counts the segments still to draw, and each fired step decrements it.
         */
        int times = 0;

        IntervalUtil stepInterval = null;

        CallBetween2P call2p;
        CallBetween2P callback = null;

        CombatEntityAPI targetEntity = null;
        Vector2f targetPoint = null;

        LinkedList<Vector2f> points = new LinkedList<>();

        boolean shouldExpired = false;

        public ChainedLightning(
                ShipAPI ship,
                Vector2f point,
                float angle,
                float minLength, float maxLength, float minAngle, float maxAngle,
                int times, IntervalUtil stepInterval,
                float thickness, Color fringe, Color core) {
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.minAngle = minAngle;
            this.maxAngle = maxAngle;

            this.times = times;
            this.stepInterval = stepInterval;
            call2p = new CustomChainedLightning(ship, thickness, fringe, core);

            // Seeds the first segment: a length drawn from minLength to maxLength, turned minAngle
            // to maxAngle to a random side of angle; for example, angle 90 with a deflection of 20
            // heads at 110 or 70.
            points.offer(point);
            float rndAngle = MathUtils.getRandomNumberInRange(minAngle, maxAngle);
            float turnAngle = angle + (Math.random() < 0.5d ? rndAngle : - rndAngle);
            float length = MathUtils.getRandomNumberInRange(minLength, maxLength);
            Vector2f point2 = MathUtils.getPointOnCircumference(point, length, turnAngle);
            points.offer(point2);

            // Makes the first segment appear on the first advance instead of after a full
            // interval.
            stepInterval.forceIntervalElapsed();
        }

        public boolean advance(float amount) {
            if(shouldExpired || stepInterval == null) return shouldExpired;
            // After the last segment no new point is added, so only one point is left and the
            // lightning expires on the next frame.
            if(points.size() < 2) {
                shouldExpired = true;
                return true;
            }

            stepInterval.advance(amount);
            if(stepInterval.intervalElapsed()) {
                if(targetEntity == null && targetPoint == null) {
                    times -= 1;

                    Vector2f start = points.get(0);
                    Vector2f end = points.get(1);
                    // The front point is dropped only after start and end have been read, so the
                    // next segment begins where this one ended.
                    points.poll();

                    call2p.handle(start, end);

                    // With times 3 this draws three segments, adding a point after the first two
                    // only; a starting count of 0 or 1 still draws one segment.
                    if (times > 0) {
                        float rndAngle = MathUtils.getRandomNumberInRange(minAngle, maxAngle);
                        // The new heading is the previous segment's direction plus a random
                        // deflection, so the bolt wanders but keeps its general course.
                        float turnAngle = VectorUtils.getAngle(start, end) + (Math.random() < 0.5d ? rndAngle : - rndAngle);
                        float length = MathUtils.getRandomNumberInRange(minLength, maxLength);
                        Vector2f point = MathUtils.getPointOnCircumference(end, length, turnAngle);
                        points.offer(point);
                    } else if(callback != null) {
                        callback.handle(start, end);
                    }
                }
            }

            return shouldExpired;
        }
    }

    public static class CustomChainedLightning implements CallBetween2P {
        Color fringe;
        Color core;
        float thickness;
        ShipAPI ship;

        public CustomChainedLightning(ShipAPI ship, float thickness, Color fringe, Color core) {
            this.ship = ship;
            this.fringe = fringe;
            this.thickness = thickness;
            this.core = core;
        }

        @Override
        public void handle(Vector2f p1, Vector2f p2) {
            // Spawns only an arc visual between the two points, with no source or target entity.
            Global.getCombatEngine().spawnEmpArcVisual(p1, null, p2, null, thickness, fringe, core);
        }
    }
}
