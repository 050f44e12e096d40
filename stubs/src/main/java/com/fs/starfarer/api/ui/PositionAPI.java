// Stand-in for the game, com.fs.starfarer.api.ui.PositionAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.ui;

import com.fs.starfarer.api.input.InputEventAPI;

public interface PositionAPI {
    PositionAPI inTL(float p0, float p1);
    PositionAPI setXAlignOffset(float p0);
    float getX();
    float getY();
    float getWidth();
    float getHeight();
    boolean containsEvent(InputEventAPI p0);
    PositionAPI inBL(float p0, float p1);
}
