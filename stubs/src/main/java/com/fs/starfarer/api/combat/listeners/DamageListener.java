// Stand-in for the game, com.fs.starfarer.api.combat.listeners.DamageListener: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat.listeners;

import com.fs.starfarer.api.combat.CombatEntityAPI;

public interface DamageListener {
    void reportDamageApplied(Object p0, CombatEntityAPI p1, ApplyDamageResultAPI p2);
}
