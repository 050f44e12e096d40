// Stand-in for the game engine's own IntelUIAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.ui.IntelUIAPI;

public class StubIntelUI implements IntelUIAPI {


    @Override
    public void updateUIForItem(IntelInfoPlugin p0) {
    }

    @Override
    public void recreateIntelUI() {
    }

    @Override
    public void showDialog(SectorEntityToken p0, InteractionDialogPlugin p1) {
    }
}
