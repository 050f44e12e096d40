// Stand-in for the game engine's own IntelUIAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.ui.IntelUIAPI;
import java.util.ArrayList;
import java.util.List;

public class StubIntelUI implements IntelUIAPI {
    /** Intel items asked to refresh, in order. */
    public List<IntelInfoPlugin> updatedItems = new ArrayList<>();
    public int recreateCount;
    /** The last dialog plugin shown; the campaign UI shows its dialog. */
    public InteractionDialogPlugin shownDialog;

    @Override
    public void updateUIForItem(IntelInfoPlugin intel) {
        updatedItems.add(intel);
    }

    @Override
    public void recreateIntelUI() {
        recreateCount++;
    }

    @Override
    public void showDialog(SectorEntityToken target, InteractionDialogPlugin plugin) {
        shownDialog = plugin;
        ((StubCampaignUI) Global.getSector().getCampaignUI()).show(plugin, target);
    }
}
