// Stand-in for the game engine's own TextPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;

public class StubTextPanel implements TextPanelAPI {


    @Override
    public LabelAPI addPara(String p0) {
        return null;
    }

    @Override
    public TooltipMakerAPI beginTooltip() {
        return null;
    }

    @Override
    public void addTooltip() {
    }

    @Override
    public LabelAPI addPara(String p0, Color p1, String... p2) {
        return null;
    }

    @Override
    public LabelAPI addPara(String p0, Color p1) {
        return null;
    }
}
