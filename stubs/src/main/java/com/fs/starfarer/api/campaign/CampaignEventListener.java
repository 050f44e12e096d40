// Stand-in for the game, com.fs.starfarer.api.campaign.CampaignEventListener: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.combat.EngagementResultAPI;

public interface CampaignEventListener {
    void reportPlayerEngagement(EngagementResultAPI p0);
    void reportBattleOccurred(CampaignFleetAPI p0, BattleAPI p1);
    void reportShownInteractionDialog(InteractionDialogAPI p0);
    void reportFleetDespawned(CampaignFleetAPI p0, CampaignEventListener.FleetDespawnReason p1, Object p2);

    public enum FleetDespawnReason {
        /**
         * This has no constants, unlike the game's enum.
         */
        ;
        ;
    }
}
