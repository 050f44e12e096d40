// Stand-in for the game, com.fs.starfarer.api.campaign.CampaignUIAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.ui.HintPanelAPI;
import java.awt.Color;

public interface CampaignUIAPI {
    InteractionDialogAPI getCurrentInteractionDialog();
    void addMessage(IntelInfoPlugin p0);
    void addMessage(IntelInfoPlugin p0, CommMessageAPI.MessageClickAction p1, Object p2);
    void suppressMusic(float p0);
    void addMessage(String p0, Color p1, String p2, String p3, Color p4, Color p5);
    void addMessage(String p0, Color p1);
    boolean showConfirmDialog(String p0, String p1, String p2, Script p3, Script p4);
    void setDisallowPlayerInteractionsForOneFrame();
    boolean isShowingDialog();
    boolean showInteractionDialog(SectorEntityToken p0);
    HintPanelAPI getHintPanel();
    void addMessage(IntelInfoPlugin p0, CommMessageAPI.MessageClickAction p1);
}
