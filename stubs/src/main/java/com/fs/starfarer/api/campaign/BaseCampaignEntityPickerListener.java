// Stand-in for the game, com.fs.starfarer.api.campaign.BaseCampaignEntityPickerListener: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class BaseCampaignEntityPickerListener implements CampaignEntityPickerListener {
    public BaseCampaignEntityPickerListener() {
    }
    public void pickedEntity(SectorEntityToken p0) {}
    public String getSelectedTextOverrideFor(SectorEntityToken p0) { return null; }
    public void createInfoText(TooltipMakerAPI p0, SectorEntityToken p1) {}
    public boolean canConfirmSelection(SectorEntityToken p0) { return false; }
}
