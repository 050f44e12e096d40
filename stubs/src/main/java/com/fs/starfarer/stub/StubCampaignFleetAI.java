// Stand-in for the game engine's own CampaignFleetAIAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.ai.CampaignFleetAIAPI;

public class StubCampaignFleetAI implements CampaignFleetAIAPI {
    /** The fleet this AI runs. */
    public CampaignFleetAPI fleet;

    /** Hostile when the two fleets' factions are. */
    @Override
    public boolean isHostileTo(CampaignFleetAPI other) {
        return fleet.getFaction().isHostileTo(other.getFaction());
    }
}
