// Stand-in for the game, com.fs.starfarer.api.campaign.ai.CampaignFleetAIAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.ai;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;

public interface CampaignFleetAIAPI {
    boolean isHostileTo(CampaignFleetAPI p0);
}
