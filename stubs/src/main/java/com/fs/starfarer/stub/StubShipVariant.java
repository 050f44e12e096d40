// Stand-in for the game engine's own ShipVariantAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.ShipVariantAPI;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class StubShipVariant implements ShipVariantAPI {
    public int numFluxCapacitors;
    public int numFluxVents;
    public Collection<String> nonBuiltInHullmods;
    public Set<String> permaMods = new LinkedHashSet<>();

    @Override
    public boolean hasHullMod(String p0) {
        return false;
    }

    @Override
    public int getNumFluxCapacitors() {
        return numFluxCapacitors;
    }

    @Override
    public int getNumFluxVents() {
        return numFluxVents;
    }

    @Override
    public void removeMod(String p0) {
    }

    @Override
    public Collection<String> getNonBuiltInHullmods() {
        return nonBuiltInHullmods;
    }

    @Override
    public Set<String> getPermaMods() {
        return permaMods;
    }

    @Override
    public void addPermaMod(String p0, boolean p1) {
    }
}
