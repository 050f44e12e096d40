// Stand-in for the game, com.fs.starfarer.api.campaign.BaseCampaignEventListener: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.combat.EngagementResultAPI;

public class BaseCampaignEventListener implements CampaignEventListener {
    public void reportPlayerEngagement(EngagementResultAPI p0) {}
    public BaseCampaignEventListener(boolean p0) {
    }
    public void reportBattleOccurred(CampaignFleetAPI p0, BattleAPI p1) {}
    public void reportShownInteractionDialog(InteractionDialogAPI p0) {}
    public void reportFleetDespawned(CampaignFleetAPI p0, CampaignEventListener.FleetDespawnReason p1, Object p2) {}
    protected BaseCampaignEventListener() {
    }
}
