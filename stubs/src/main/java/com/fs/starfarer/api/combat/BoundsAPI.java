// Stand-in for the game, com.fs.starfarer.api.combat.BoundsAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public interface BoundsAPI {
    void update(Vector2f p0, float p1);
    List<BoundsAPI.SegmentAPI> getSegments();

    public interface SegmentAPI {
        Vector2f getP1();
        Vector2f getP2();
    }
}
