// Stand-in for the game engine's own ViewportAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.ViewportAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubViewport implements ViewportAPI {
    public float alphaMult;
    public float lLX;
    public float lLY;
    public float visibleWidth;
    public float visibleHeight;
    /**
     * Not kept in step with lLX, lLY and the visible size, as the game's viewport is.
     */
    public Vector2f center = new Vector2f();
    public float viewMult;

    @Override
    public float getAlphaMult() {
        return alphaMult;
    }

    /** Whether the point lies within nearDistance of the visible area. */
    @Override
    public boolean isNearViewport(Vector2f point, float nearDistance) {
        return point.x >= lLX - nearDistance && point.x <= lLX + visibleWidth + nearDistance
                && point.y >= lLY - nearDistance && point.y <= lLY + visibleHeight + nearDistance;
    }

    @Override
    public float getLLX() {
        return lLX;
    }

    @Override
    public float getLLY() {
        return lLY;
    }

    @Override
    public float getVisibleWidth() {
        return visibleWidth;
    }

    @Override
    public float getVisibleHeight() {
        return visibleHeight;
    }

    @Override
    public Vector2f getCenter() {
        return center;
    }

    @Override
    public float getViewMult() {
        return viewMult;
    }
}
