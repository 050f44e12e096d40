// Stand-in for the game engine's own BattleAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.BattleAPI;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import java.util.List;

public class StubBattle implements BattleAPI {


    @Override
    public List<CampaignFleetAPI> getSnapshotSideFor(CampaignFleetAPI p0) {
        return null;
    }
}
