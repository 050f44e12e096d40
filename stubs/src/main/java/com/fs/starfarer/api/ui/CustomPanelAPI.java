// Stand-in for the game, com.fs.starfarer.api.ui.CustomPanelAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.ui;

import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;

public interface CustomPanelAPI extends UIPanelAPI {
    TooltipMakerAPI createUIElement(float p0, float p1, boolean p2);
    PositionAPI addUIElement(TooltipMakerAPI p0);
    CustomPanelAPI createCustomPanel(float p0, float p1, CustomUIPanelPlugin p2);
}
