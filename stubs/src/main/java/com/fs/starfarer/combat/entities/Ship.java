// Stand-in for the game, com.fs.starfarer.combat.entities.Ship: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.combat.entities;

import com.fs.starfarer.api.combat.ShipAPI;

public abstract class Ship implements ShipAPI {
    public abstract com.fs.starfarer.rpg.Person getFleetCommander();
}
