// Stand-in for the game engine's own InteractionDialogAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CampaignEntityPickerListener;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.OptionPanelAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.VisualPanelAPI;
import java.util.List;

/**
 * A dialog with its target, panels and the plugin running it. An entity picker that is shown is kept (its entities and
 * listener), so the player's pick can be made by calling the listener.
 */
public class StubInteractionDialog implements InteractionDialogAPI {
    public TextPanelAPI textPanel = new StubTextPanel();
    public SectorEntityToken interactionTarget;
    public OptionPanelAPI optionPanel = new StubOptionPanel();
    public VisualPanelAPI visualPanel = new StubVisualPanel();
    public List<SectorEntityToken> pickerEntities;
    public CampaignEntityPickerListener pickerListener;
    public boolean dismissed;
    public InteractionDialogPlugin plugin;
    /** The UI that shows this dialog, if shown through one. */
    public StubCampaignUI ui;

    /** The player picks the option with this data; only a shown, enabled one can be picked. */
    public void pick(Object data) {
        StubOptionPanel panel = (StubOptionPanel) optionPanel;
        if (!Boolean.TRUE.equals(panel.enabled.get(data))) throw new IllegalStateException("No option " + data + " in " + panel.options);
        plugin.optionSelected(panel.options.get(data), data);
    }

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
    public void showCampaignEntityPicker(String title, String selectedText, String confirmText, FactionAPI faction,
                                         List<SectorEntityToken> entities, CampaignEntityPickerListener listener) {
        this.pickerEntities = entities;
        this.pickerListener = listener;
    }

    @Override
    public void dismiss() {
        dismissed = true;
        if (ui != null && ui.currentInteractionDialog == this) ui.currentInteractionDialog = null;
    }
}
