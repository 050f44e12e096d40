// Stand-in for the game, com.fs.starfarer.api.campaign.CustomUIPanelPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.ui.PositionAPI;
import java.util.List;

public interface CustomUIPanelPlugin {
    void positionChanged(PositionAPI p0);
    void renderBelow(float p0);
    void render(float p0);
    void processInput(List<InputEventAPI> p0);
    void buttonPressed(Object p0);
    void advance(float p0);
}
