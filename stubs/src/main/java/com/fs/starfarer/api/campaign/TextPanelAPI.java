// Stand-in for the game, com.fs.starfarer.api.campaign.TextPanelAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;

public interface TextPanelAPI {
    LabelAPI addPara(String p0);
    TooltipMakerAPI beginTooltip();
    void addTooltip();
    LabelAPI addPara(String p0, Color p1, String... p2);
    LabelAPI addPara(String p0, Color p1);
}
