// Stand-in for the game engine's own CampaignUIAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.CampaignUIAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.ui.HintPanelAPI;
import java.awt.Color;

public class StubCampaignUI implements CampaignUIAPI {
    public InteractionDialogAPI currentInteractionDialog;
    public boolean showingDialog;
    public HintPanelAPI hintPanel;

    @Override
    public InteractionDialogAPI getCurrentInteractionDialog() {
        return currentInteractionDialog;
    }

    @Override
    public void addMessage(IntelInfoPlugin p0) {
    }

    @Override
    public void addMessage(IntelInfoPlugin p0, CommMessageAPI.MessageClickAction p1, Object p2) {
    }

    @Override
    public void suppressMusic(float p0) {
    }

    @Override
    public void addMessage(String p0, Color p1, String p2, String p3, Color p4, Color p5) {
    }

    @Override
    public void addMessage(String p0, Color p1) {
    }

    @Override
    public boolean showConfirmDialog(String p0, String p1, String p2, Script p3, Script p4) {
        return false;
    }

    @Override
    public void setDisallowPlayerInteractionsForOneFrame() {
    }

    @Override
    public boolean isShowingDialog() {
        return showingDialog;
    }

    @Override
    public boolean showInteractionDialog(SectorEntityToken p0) {
        return false;
    }

    @Override
    public HintPanelAPI getHintPanel() {
        return hintPanel;
    }

    @Override
    public void addMessage(IntelInfoPlugin p0, CommMessageAPI.MessageClickAction p1) {
    }
}
