// Stand-in for the game engine's own EngagementResultForFleetAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.EngagementResultForFleetAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import java.util.ArrayList;
import java.util.List;

public class StubEngagementResultForFleet implements EngagementResultForFleetAPI {
    public boolean player;
    public List<FleetMemberAPI> deployed = new ArrayList<>();

    @Override
    public boolean isPlayer() {
        return player;
    }

    @Override
    public List<FleetMemberAPI> getDeployed() {
        return deployed;
    }
}
