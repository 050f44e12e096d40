// Stand-in for the game, com.fs.starfarer.api.combat.FighterWingAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface FighterWingAPI {
    ShipAPI getSourceShip();
}
