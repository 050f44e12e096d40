// Stand-in for the game engine's own EngagementResultAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CombatDamageData;
import com.fs.starfarer.api.campaign.EngagementResultForFleetAPI;
import com.fs.starfarer.api.combat.EngagementResultAPI;

public class StubEngagementResult implements EngagementResultAPI {
    public EngagementResultForFleetAPI winnerResult;
    public EngagementResultForFleetAPI loserResult;
    public CombatDamageData lastCombatDamageData;

    @Override
    public EngagementResultForFleetAPI getWinnerResult() {
        return winnerResult;
    }

    @Override
    public EngagementResultForFleetAPI getLoserResult() {
        return loserResult;
    }

    @Override
    public CombatDamageData getLastCombatDamageData() {
        return lastCombatDamageData;
    }
}
