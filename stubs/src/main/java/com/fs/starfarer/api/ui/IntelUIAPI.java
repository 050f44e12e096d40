// Stand-in for the game, com.fs.starfarer.api.ui.IntelUIAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.ui;

import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;

public interface IntelUIAPI {
    void updateUIForItem(IntelInfoPlugin p0);
    void recreateIntelUI();
    void showDialog(SectorEntityToken p0, InteractionDialogPlugin p1);
}
