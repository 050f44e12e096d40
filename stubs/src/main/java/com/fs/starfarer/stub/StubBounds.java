// Stand-in for the game engine's own BoundsAPI: segments are given in the ship's own frame (facing 0);
// update(location, facing) places them in the world, as the game does.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.BoundsAPI;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public class StubBounds implements BoundsAPI {
    public List<BoundsAPI.SegmentAPI> segments = new ArrayList<>();
    private List<Vector2f> localPoints;

    /** A closed outline through the points (ship frame, facing 0). */
    public StubBounds(Vector2f... points) {
        for (int i = 0; i < points.length; i++) {
            StubBoundsSegment segment = new StubBoundsSegment();
            segment.p1.set(points[i]);
            segment.p2.set(points[(i + 1) % points.length]);
            segments.add(segment);
        }
    }

    @Override
    public void update(Vector2f location, float facing) {
        if (localPoints == null) {
            localPoints = new ArrayList<>();
            for (BoundsAPI.SegmentAPI segment : segments) {
                localPoints.add(new Vector2f(segment.getP1()));
                localPoints.add(new Vector2f(segment.getP2()));
            }
        }
        double rad = Math.toRadians(facing);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        for (int i = 0; i < segments.size(); i++) {
            place(localPoints.get(2 * i), segments.get(i).getP1(), location, cos, sin);
            place(localPoints.get(2 * i + 1), segments.get(i).getP2(), location, cos, sin);
        }
    }

    private static void place(Vector2f local, Vector2f out, Vector2f location, float cos, float sin) {
        out.set(local.x * cos - local.y * sin + location.x, local.x * sin + local.y * cos + location.y);
    }

    @Override
    public List<BoundsAPI.SegmentAPI> getSegments() {
        return segments;
    }
}
