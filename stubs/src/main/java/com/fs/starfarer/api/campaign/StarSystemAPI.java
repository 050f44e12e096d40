// Stand-in for the game, com.fs.starfarer.api.campaign.StarSystemAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import org.lwjgl.util.vector.Vector2f;

public interface StarSystemAPI extends LocationAPI {
    SectorEntityToken getHyperspaceAnchor();
    Vector2f getLocation();
    PlanetAPI initStar(String id, String typeId, float radius, float coronaSize);
    PlanetAPI addPlanet(String id, SectorEntityToken focus, String name, String typeId, float angle, float radius, float orbitRadius, float orbitDays);
    void autogenerateHyperspaceJumpPoints(boolean generateEntrancesAtGasGiants, boolean generateFringeJumpPoint);
}
