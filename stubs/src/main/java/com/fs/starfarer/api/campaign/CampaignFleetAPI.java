// Stand-in for the game, com.fs.starfarer.api.campaign.CampaignFleetAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.ai.CampaignFleetAIAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;
import org.lwjgl.util.vector.Vector2f;

public interface CampaignFleetAPI extends SectorEntityToken, FleetOrStubAPI {
    FleetDataAPI getFleetData();
    boolean isInHyperspace();
    MutableCharacterStatsAPI getCommanderStats();
    boolean isEmpty();
    PersonAPI getCommander();
    LocationAPI getContainingLocation();
    CampaignFleetAIAPI getAI();
    int getFleetPoints();
    Vector2f getLocation();
    void addAssignment(FleetAssignment p0, SectorEntityToken p1, float p2);
    void setVelocity(float p0, float p1);
    boolean isInCurrentLocation();
    MutableFleetStatsAPI getStats();
    void forceSync();
    void setLocation(float p0, float p1);
    void setName(String p0);
    void setNoFactionInName(boolean p0);
    void addAssignment(FleetAssignment p0, SectorEntityToken p1, float p2, String p3);
    void addAssignment(FleetAssignment p0, SectorEntityToken p1, float p2, String p3, Script p4);
    boolean isPlayerFleet();
}
