// Stand-in for the game, com.fs.starfarer.api.campaign.EngagementResultForFleetAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;
import java.util.List;

public interface EngagementResultForFleetAPI {
    boolean isPlayer();
    List<FleetMemberAPI> getDeployed();
}
