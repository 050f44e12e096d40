// Stand-in for the game, com.fs.starfarer.api.combat.ViewportAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface ViewportAPI {
    float getAlphaMult();
    boolean isNearViewport(Vector2f p0, float p1);
    float getLLX();
    float getLLY();
    float getVisibleWidth();
    float getVisibleHeight();
    Vector2f getCenter();
    float getViewMult();
}
