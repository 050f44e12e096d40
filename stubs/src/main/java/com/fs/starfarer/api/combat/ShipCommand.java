// Stand-in for the game, com.fs.starfarer.api.combat.ShipCommand: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public enum ShipCommand {
    ACCELERATE, TURN_RIGHT, TURN_LEFT, STRAFE_LEFT, STRAFE_RIGHT, TOGGLE_SHIELD_OR_PHASE_CLOAK, FIRE, VENT_FLUX;
}
