// Stand-in for the game engine's own CustomPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class StubCustomPanel extends StubUIPanel implements CustomPanelAPI {


    @Override
    public TooltipMakerAPI createUIElement(float p0, float p1, boolean p2) {
        return null;
    }

    @Override
    public PositionAPI addUIElement(TooltipMakerAPI p0) {
        return null;
    }

    @Override
    public CustomPanelAPI createCustomPanel(float p0, float p1, CustomUIPanelPlugin p2) {
        return null;
    }
}
