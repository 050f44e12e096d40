// Stand-in for the game engine's own BoundsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.BoundsAPI;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public class StubBounds implements BoundsAPI {
    public List<BoundsAPI.SegmentAPI> segments = new ArrayList<>();

    @Override
    public void update(Vector2f p0, float p1) {
    }

    @Override
    public List<BoundsAPI.SegmentAPI> getSegments() {
        return segments;
    }
}
