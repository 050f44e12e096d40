// Stand-in for the game engine's own PositionAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.ui.PositionAPI;

/**
 * Holds a UI element's box as plain fields. inTL and inBL ignore their offsets and return this
 * unchanged, whereas the game places the element by them.
 */
public class StubPosition implements PositionAPI {
    public float x;
    public float y;
    public float width;
    public float height;
    public float xAlignOffset;

    public static StubPosition sized(float width, float height) {
        StubPosition position = new StubPosition();
        position.width = width;
        position.height = height;
        return position;
    }

    @Override
    public PositionAPI inTL(float x, float y) {
        return this;
    }

    @Override
    public PositionAPI setXAlignOffset(float offset) {
        xAlignOffset = offset;
        return this;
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
    public boolean containsEvent(InputEventAPI event) {
        return event.getX() >= x && event.getX() <= x + width && event.getY() >= y && event.getY() <= y + height;
    }

    @Override
    public PositionAPI inBL(float x, float y) {
        return this;
    }
}
