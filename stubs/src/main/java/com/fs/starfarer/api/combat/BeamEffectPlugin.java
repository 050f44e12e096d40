// Stand-in for the game, com.fs.starfarer.api.combat.BeamEffectPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface BeamEffectPlugin {
    void advance(float p0, CombatEngineAPI p1, BeamAPI p2);
}
