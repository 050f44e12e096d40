// Stand-in for the game, com.fs.starfarer.api.combat.EngagementResultAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.campaign.CombatDamageData;
import com.fs.starfarer.api.campaign.EngagementResultForFleetAPI;

public interface EngagementResultAPI {
    EngagementResultForFleetAPI getWinnerResult();
    EngagementResultForFleetAPI getLoserResult();
    CombatDamageData getLastCombatDamageData();
}
