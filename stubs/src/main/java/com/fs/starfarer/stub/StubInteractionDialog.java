// Stand-in for the game engine's own InteractionDialogAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CampaignEntityPickerListener;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.OptionPanelAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.VisualPanelAPI;
import java.util.List;

public class StubInteractionDialog implements InteractionDialogAPI {
    public TextPanelAPI textPanel;
    public SectorEntityToken interactionTarget;
    public OptionPanelAPI optionPanel;
    public VisualPanelAPI visualPanel;

    @Override
    public TextPanelAPI getTextPanel() {
        return textPanel;
    }

    @Override
    public SectorEntityToken getInteractionTarget() {
        return interactionTarget;
    }

    @Override
    public OptionPanelAPI getOptionPanel() {
        return optionPanel;
    }

    @Override
    public VisualPanelAPI getVisualPanel() {
        return visualPanel;
    }

    @Override
    public void showCampaignEntityPicker(String p0, String p1, String p2, FactionAPI p3, List<SectorEntityToken> p4, CampaignEntityPickerListener p5) {
    }

    @Override
    public void dismiss() {
    }
}
