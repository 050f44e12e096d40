// Stand-in for the game, com.fs.starfarer.api.combat.ShipSystemAIScript: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface ShipSystemAIScript {
    void init(ShipAPI p0, ShipSystemAPI p1, ShipwideAIFlags p2, CombatEngineAPI p3);
    void advance(float p0, Vector2f p1, Vector2f p2, ShipAPI p3);
}
