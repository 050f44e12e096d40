// Stand-in for the game, com.fs.starfarer.api.campaign.BattleAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import java.util.List;

public interface BattleAPI {
    List<CampaignFleetAPI> getSnapshotSideFor(CampaignFleetAPI p0);
}
