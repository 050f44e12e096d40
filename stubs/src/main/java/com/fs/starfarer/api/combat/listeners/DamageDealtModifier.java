// Stand-in for the game, com.fs.starfarer.api.combat.listeners.DamageDealtModifier: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat.listeners;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageAPI;
import org.lwjgl.util.vector.Vector2f;

public interface DamageDealtModifier {
    String modifyDamageDealt(Object p0, CombatEntityAPI p1, DamageAPI p2, Vector2f p3, boolean p4);
}
