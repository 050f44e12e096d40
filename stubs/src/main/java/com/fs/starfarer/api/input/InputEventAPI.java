// Stand-in for the game, com.fs.starfarer.api.input.InputEventAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.input;

public interface InputEventAPI {
    boolean isConsumed();
    boolean isMouseMoveEvent();
    int getX();
    int getY();
    boolean isMouseDownEvent();
    boolean isKeyDownEvent();
    int getEventValue();
}
