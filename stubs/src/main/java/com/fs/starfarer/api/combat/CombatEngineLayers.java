// Stand-in for the game, com.fs.starfarer.api.combat.CombatEngineLayers: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public enum CombatEngineLayers {
    BELOW_SHIPS_LAYER, ABOVE_SHIPS_LAYER, JUST_BELOW_WIDGETS, ABOVE_PLANETS, ABOVE_PARTICLES_LOWER;
}
