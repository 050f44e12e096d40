// Stand-in for the game engine's own CustomPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class StubCustomPanel extends StubUIPanel implements CustomPanelAPI {
    /** The panel's plugin (the engine would draw and feed input through it). */
    public CustomUIPanelPlugin plugin;


    @Override
    public TooltipMakerAPI createUIElement(float width, float height, boolean withScroller) {
        // withScroller is ignored; the game would give the element a scroller.
        StubTooltipMaker tooltip = new StubTooltipMaker();
        tooltip.position = StubPosition.sized(width, height);
        return tooltip;
    }

    @Override
    public PositionAPI addUIElement(TooltipMakerAPI element) {
        return addComponent(element);
    }

    @Override
    public CustomPanelAPI createCustomPanel(float width, float height, CustomUIPanelPlugin plugin) {
        StubCustomPanel panel = new StubCustomPanel();
        panel.plugin = plugin;
        panel.position = StubPosition.sized(width, height);
        return panel;
    }
}
