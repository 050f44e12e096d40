// Stand-in for the game, com.fs.starfarer.api.impl.campaign.missions.hub.HubMission: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.missions.hub;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import java.util.Map;

public interface HubMission {
    void accept(InteractionDialogAPI p0, Map<String,MemoryAPI> p1);
}
