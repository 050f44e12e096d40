// Stand-in for the game, com.fs.starfarer.api.campaign.LocationAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import java.util.List;

public interface LocationAPI {
    String getName();
    CustomCampaignEntityAPI addCustomEntity(String p0, String p1, String p2, String p3);
    void removeEntity(SectorEntityToken p0);
    void addEntity(SectorEntityToken p0);
    boolean isHyperspace();
    List<CampaignFleetAPI> getFleets();
    SectorEntityToken createToken(float p0, float p1);
    List<SectorEntityToken> getEntitiesWithTag(String p0);
    List<SectorEntityToken> getAllEntities();
    List<SectorEntityToken> getJumpPoints();
    String getNameWithTypeShort();
}
