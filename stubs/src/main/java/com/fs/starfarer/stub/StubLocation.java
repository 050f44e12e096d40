// Stand-in for the game engine's own LocationAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CustomCampaignEntityAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import java.util.ArrayList;
import java.util.List;

public class StubLocation implements LocationAPI {
    public String name;
    public boolean hyperspace;
    public List<CampaignFleetAPI> fleets = new ArrayList<>();
    public List<SectorEntityToken> allEntities = new ArrayList<>();
    public List<SectorEntityToken> jumpPoints = new ArrayList<>();
    public String nameWithTypeShort;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public CustomCampaignEntityAPI addCustomEntity(String p0, String p1, String p2, String p3) {
        return null;
    }

    @Override
    public void removeEntity(SectorEntityToken p0) {
    }

    @Override
    public void addEntity(SectorEntityToken p0) {
    }

    @Override
    public boolean isHyperspace() {
        return hyperspace;
    }

    @Override
    public List<CampaignFleetAPI> getFleets() {
        return fleets;
    }

    @Override
    public SectorEntityToken createToken(float p0, float p1) {
        return null;
    }

    @Override
    public List<SectorEntityToken> getEntitiesWithTag(String p0) {
        return null;
    }

    @Override
    public List<SectorEntityToken> getAllEntities() {
        return allEntities;
    }

    @Override
    public List<SectorEntityToken> getJumpPoints() {
        return jumpPoints;
    }

    @Override
    public String getNameWithTypeShort() {
        return nameWithTypeShort;
    }
}
