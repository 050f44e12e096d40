// Stand-in for the game, com.fs.starfarer.api.campaign.CustomCampaignEntityPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public interface CustomCampaignEntityPlugin {
    void init(SectorEntityToken p0, Object p1);
    void advance(float p0);
    void appendToCampaignTooltip(TooltipMakerAPI p0, SectorEntityToken.VisibilityLevel p1);
    void render(CampaignEngineLayers p0, ViewportAPI p1);
    float getRenderRange();
}
