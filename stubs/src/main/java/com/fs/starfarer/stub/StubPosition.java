// Stand-in for the game engine's own PositionAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.ui.PositionAPI;

public class StubPosition implements PositionAPI {
    public float x;
    public float y;
    public float width;
    public float height;

    @Override
    public PositionAPI inTL(float p0, float p1) {
        return null;
    }

    @Override
    public PositionAPI setXAlignOffset(float p0) {
        return null;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public boolean containsEvent(InputEventAPI p0) {
        return false;
    }

    @Override
    public PositionAPI inBL(float p0, float p1) {
        return null;
    }
}
