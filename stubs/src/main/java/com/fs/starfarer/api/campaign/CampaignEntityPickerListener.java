// Stand-in for the game, com.fs.starfarer.api.campaign.CampaignEntityPickerListener: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

public interface CampaignEntityPickerListener {
    void pickedEntity(SectorEntityToken p0);
    String getSelectedTextOverrideFor(SectorEntityToken p0);
    void createInfoText(TooltipMakerAPI p0, SectorEntityToken p1);
    boolean canConfirmSelection(SectorEntityToken p0);
}
