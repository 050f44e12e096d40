// Stand-in for the game, com.fs.starfarer.api.combat.ShipHullSpecAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface ShipHullSpecAPI {
    ShipAPI.HullSize getHullSize();
    String getBaseHullId();
    float getMinCrew();
    float getHitpoints();
    String getHullId();
    float getArmorRating();
    int getFleetPoints();
    String getSpriteName();
}
