// Stand-in for the game engine's own BoundsAPI.SegmentAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.BoundsAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubBoundsSegment implements BoundsAPI.SegmentAPI {
    public Vector2f p1 = new Vector2f();
    public Vector2f p2 = new Vector2f();

    @Override
    public Vector2f getP1() {
        return p1;
    }

    @Override
    public Vector2f getP2() {
        return p2;
    }
}
