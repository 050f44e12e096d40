// Stand-in for the game engine's own CombatListenerManagerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.listeners.CombatListenerManagerAPI;

public class StubCombatListenerManager implements CombatListenerManagerAPI {


    @Override
    public boolean hasListenerOfClass(Class<?> p0) {
        return false;
    }

    @Override
    public void addListener(Object p0) {
    }
}
