// Stand-in for the game engine's own CampaignFleetAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.ai.CampaignFleetAIAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubCampaignFleet extends StubSectorEntityToken implements CampaignFleetAPI {
    public FleetDataAPI fleetData;
    public boolean inHyperspace;
    public MutableCharacterStatsAPI commanderStats;
    public boolean empty;
    public PersonAPI commander;
    public CampaignFleetAIAPI aI;
    public int fleetPoints;
    public MutableFleetStatsAPI stats;
    public boolean playerFleet;
    public Vector2f locationInHyperspace = new Vector2f();

    @Override
    public FleetDataAPI getFleetData() {
        return fleetData;
    }

    @Override
    public boolean isInHyperspace() {
        return inHyperspace;
    }

    @Override
    public MutableCharacterStatsAPI getCommanderStats() {
        return commanderStats;
    }

    @Override
    public boolean isEmpty() {
        return empty;
    }

    @Override
    public PersonAPI getCommander() {
        return commander;
    }

    @Override
    public CampaignFleetAIAPI getAI() {
        return aI;
    }

    @Override
    public int getFleetPoints() {
        return fleetPoints;
    }

    @Override
    public void addAssignment(FleetAssignment p0, SectorEntityToken p1, float p2) {
    }

    @Override
    public void setVelocity(float p0, float p1) {
    }

    @Override
    public MutableFleetStatsAPI getStats() {
        return stats;
    }

    @Override
    public void forceSync() {
    }

    @Override
    public void setLocation(float p0, float p1) {
    }

    @Override
    public void setName(String p0) {
    }

    @Override
    public void setNoFactionInName(boolean p0) {
    }

    @Override
    public void addAssignment(FleetAssignment p0, SectorEntityToken p1, float p2, String p3) {
    }

    @Override
    public void addAssignment(FleetAssignment p0, SectorEntityToken p1, float p2, String p3, Script p4) {
    }

    @Override
    public boolean isPlayerFleet() {
        return playerFleet;
    }

    @Override
    public void setInteractionImage(String p0, String p1) {
    }

    @Override
    public Vector2f getLocationInHyperspace() {
        return locationInHyperspace;
    }

    @Override
    public void addAssignmentAtStart(FleetAssignment p0, SectorEntityToken p1, float p2, Script p3) {
    }
}
