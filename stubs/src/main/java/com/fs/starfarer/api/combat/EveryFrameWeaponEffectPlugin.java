// Stand-in for the game, com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface EveryFrameWeaponEffectPlugin {
    void advance(float p0, CombatEngineAPI p1, WeaponAPI p2);
}
