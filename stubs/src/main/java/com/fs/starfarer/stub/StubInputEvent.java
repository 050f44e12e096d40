// Stand-in for the game engine's own InputEventAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.input.InputEventAPI;

public class StubInputEvent implements InputEventAPI {
    public boolean consumed;
    public boolean mouseMoveEvent;
    public int x;
    public int y;
    public boolean mouseDownEvent;
    public boolean keyDownEvent;
    public int eventValue;

    @Override
    public boolean isConsumed() {
        return consumed;
    }

    @Override
    public boolean isMouseMoveEvent() {
        return mouseMoveEvent;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public boolean isMouseDownEvent() {
        return mouseDownEvent;
    }

    @Override
    public boolean isKeyDownEvent() {
        return keyDownEvent;
    }

    @Override
    public int getEventValue() {
        return eventValue;
    }
}
