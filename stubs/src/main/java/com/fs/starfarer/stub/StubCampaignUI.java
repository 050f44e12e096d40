// Stand-in for the game engine's own CampaignUIAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.CampaignEventListener;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.CampaignUIAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.CommMessageAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl;
import com.fs.starfarer.api.ui.HintPanelAPI;
import java.awt.Color;

public class StubCampaignUI implements CampaignUIAPI {
    public InteractionDialogAPI currentInteractionDialog;
    public HintPanelAPI hintPanel;
    /** Every intel message added, in order. */
    public java.util.List<IntelInfoPlugin> messages = new java.util.ArrayList<>();
    /** Every text message added, in order. */
    public java.util.List<String> textMessages = new java.util.ArrayList<>();

    @Override
    public InteractionDialogAPI getCurrentInteractionDialog() {
        return currentInteractionDialog;
    }

    @Override
    public void addMessage(IntelInfoPlugin message) {
        messages.add(message);
    }

    @Override
    public void addMessage(IntelInfoPlugin message, CommMessageAPI.MessageClickAction clickAction, Object clickParam) {
        messages.add(message);
    }

    @Override
    public void suppressMusic(float p0) {
    }

    @Override
    public void addMessage(String text, Color color, String highlight1, String highlight2, Color highlightColor1, Color highlightColor2) {
        textMessages.add(text);
    }

    @Override
    public void addMessage(String text, Color color) {
        textMessages.add(text);
    }

    @Override
    public boolean showConfirmDialog(String message, String okText, String cancelText, Script onOk, Script onCancel) {
        confirmMessage = message;
        confirmOnOk = onOk;
        confirmOnCancel = onCancel;
        return true;
    }

    /** The last confirm dialog shown: its text and the scripts its buttons would run (press one by running it). */
    public String confirmMessage;
    public Script confirmOnOk;
    public Script confirmOnCancel;
    /** The entities an interaction dialog was opened with, in order. */
    public java.util.List<SectorEntityToken> interactionDialogsShown = new java.util.ArrayList<>();

    @Override
    public void setDisallowPlayerInteractionsForOneFrame() {
    }

    @Override
    public boolean isShowingDialog() {
        return currentInteractionDialog != null;
    }

    @Override
    public boolean showInteractionDialog(SectorEntityToken entity) {
        interactionDialogsShown.add(entity);
        show(new RuleBasedInteractionDialogPluginImpl(), entity);
        return true;
    }

    /**
     * Shows a dialog run by the plugin, with the target (or none), until it is dismissed: the sector's listeners hear of
     * it, then the plugin starts.
     */
    public StubInteractionDialog show(InteractionDialogPlugin plugin, SectorEntityToken target) {
        StubInteractionDialog dialog = new StubInteractionDialog();
        dialog.plugin = plugin;
        dialog.interactionTarget = target;
        dialog.ui = this;
        currentInteractionDialog = dialog;
        for (CampaignEventListener listener : Global.getSector().getAllListeners()) listener.reportShownInteractionDialog(dialog);
        plugin.init(dialog);
        return dialog;
    }

    @Override
    public HintPanelAPI getHintPanel() {
        return hintPanel;
    }

    @Override
    public void addMessage(IntelInfoPlugin message, CommMessageAPI.MessageClickAction clickAction) {
        messages.add(message);
    }
}
