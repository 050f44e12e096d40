// Stand-in for the game, com.fs.starfarer.api.fleet.FleetMemberType: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.fleet;

public enum FleetMemberType {
    SHIP
}
