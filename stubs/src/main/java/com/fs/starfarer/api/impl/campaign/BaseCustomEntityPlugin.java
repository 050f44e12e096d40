// Stand-in for the game, com.fs.starfarer.api.impl.campaign.BaseCustomEntityPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.campaign.CampaignEngineLayers;
import com.fs.starfarer.api.campaign.CustomCampaignEntityPlugin;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class BaseCustomEntityPlugin implements CustomCampaignEntityPlugin {
    public void init(SectorEntityToken entity, Object pluginParams) {
        this.entity = entity;
    }
    public void advance(float p0) {}
    public void appendToCampaignTooltip(TooltipMakerAPI p0, SectorEntityToken.VisibilityLevel p1) {}
    public void render(CampaignEngineLayers p0, ViewportAPI p1) {}
    public BaseCustomEntityPlugin() {
    }
    protected SectorEntityToken entity;
    public float getRenderRange() { return 0; }
}
