// Stand-in for the game engine's own CombatListenerManagerAPI: keeps the listeners the mod adds; the test or
// launcher plays the engine's part by calling them (e.g. DamageListener.reportDamageApplied).
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.listeners.CombatListenerManagerAPI;
import java.util.ArrayList;
import java.util.List;

public class StubCombatListenerManager implements CombatListenerManagerAPI {
    public List<Object> listeners = new ArrayList<>();

    @Override
    public boolean hasListenerOfClass(Class<?> listenerClass) {
        for (Object listener : listeners) {
            if (listenerClass.isInstance(listener)) return true;
        }
        return false;
    }

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }
}
