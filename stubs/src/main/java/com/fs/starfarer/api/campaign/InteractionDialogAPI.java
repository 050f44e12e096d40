// Stand-in for the game, com.fs.starfarer.api.campaign.InteractionDialogAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import java.util.List;

public interface InteractionDialogAPI {
    TextPanelAPI getTextPanel();
    SectorEntityToken getInteractionTarget();
    OptionPanelAPI getOptionPanel();
    VisualPanelAPI getVisualPanel();
    void showCampaignEntityPicker(String p0, String p1, String p2, FactionAPI p3, List<SectorEntityToken> p4, CampaignEntityPickerListener p5);
    void dismiss();
}
