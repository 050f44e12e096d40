// Stand-in for the game, com.fs.starfarer.api.combat.OnHitEffectPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import org.lwjgl.util.vector.Vector2f;

public interface OnHitEffectPlugin {
    void onHit(DamagingProjectileAPI p0, CombatEntityAPI p1, Vector2f p2, boolean p3, ApplyDamageResultAPI p4, CombatEngineAPI p5);
}
