// Stand-in for the game, com.fs.starfarer.api.impl.campaign.fleets.FleetFactoryV3: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.fleets;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;

public class FleetFactoryV3 {
    public static CampaignFleetAPI createFleet(FleetParamsV3 p0) { return null; }
}
