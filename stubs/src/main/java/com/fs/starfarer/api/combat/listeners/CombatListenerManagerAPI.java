// Stand-in for the game, com.fs.starfarer.api.combat.listeners.CombatListenerManagerAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat.listeners;

public interface CombatListenerManagerAPI {
    boolean hasListenerOfClass(Class<?> p0);
    void addListener(Object p0);
}
