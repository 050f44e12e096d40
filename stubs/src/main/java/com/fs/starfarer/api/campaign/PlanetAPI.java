// Stand-in for the game, com.fs.starfarer.api.campaign.PlanetAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

public interface PlanetAPI extends SectorEntityToken {
    String getTypeId();
}
