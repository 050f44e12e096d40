// Stand-in for the game, com.fs.starfarer.api.combat.OnFireEffectPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface OnFireEffectPlugin {
    void onFire(DamagingProjectileAPI p0, WeaponAPI p1, CombatEngineAPI p2);
}
