// Stand-in for the game, com.fs.starfarer.api.campaign.BaseCampaignEventListener: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.EngagementResultAPI;

public class BaseCampaignEventListener implements CampaignEventListener {
    public void reportPlayerEngagement(EngagementResultAPI p0) {}
    /** With register, the sector reports to it from now on. */
    public BaseCampaignEventListener(boolean register) {
        if (register) Global.getSector().addListener(this);
    }
    public void reportBattleOccurred(CampaignFleetAPI p0, BattleAPI p1) {}
    public void reportShownInteractionDialog(InteractionDialogAPI p0) {}
    public void reportFleetDespawned(CampaignFleetAPI p0, CampaignEventListener.FleetDespawnReason p1, Object p2) {}
    protected BaseCampaignEventListener() {
    }
}
