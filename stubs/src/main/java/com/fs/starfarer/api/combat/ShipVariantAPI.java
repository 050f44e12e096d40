// Stand-in for the game, com.fs.starfarer.api.combat.ShipVariantAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import java.util.Collection;
import java.util.Set;

public interface ShipVariantAPI {
    boolean hasHullMod(String p0);
    int getNumFluxCapacitors();
    int getNumFluxVents();
    void removeMod(String p0);
    Collection<String> getNonBuiltInHullmods();
    Set<String> getPermaMods();
    void addPermaMod(String p0, boolean p1);
    Set<String> getSMods();
}
