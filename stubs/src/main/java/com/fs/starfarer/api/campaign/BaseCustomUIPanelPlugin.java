// Stand-in for the game, com.fs.starfarer.api.campaign.BaseCustomUIPanelPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.ui.PositionAPI;
import java.util.List;

public class BaseCustomUIPanelPlugin implements CustomUIPanelPlugin {
    public BaseCustomUIPanelPlugin() {
    }
    public void advance(float p0) {}
    public void positionChanged(PositionAPI p0) {}
    public void render(float p0) {}
    public void renderBelow(float p0) {}
    public void processInput(List<InputEventAPI> p0) {}
    public void buttonPressed(Object p0) {}
}
