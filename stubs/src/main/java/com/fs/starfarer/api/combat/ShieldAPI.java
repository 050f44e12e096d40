// Stand-in for the game, com.fs.starfarer.api.combat.ShieldAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface ShieldAPI {
    Vector2f getLocation();
    float getRadius();
    float getFacing();
    boolean isOn();
    float getActiveArc();
    boolean isWithinArc(Vector2f p0);
}
