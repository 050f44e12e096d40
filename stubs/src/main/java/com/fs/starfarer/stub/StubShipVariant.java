// Stand-in for the game engine's own ShipVariantAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// hullMods holds every mod on the variant (perma and S-mods too); builtInMods are those the hull itself carries.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.ShipVariantAPI;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class StubShipVariant implements ShipVariantAPI {
    public int numFluxCapacitors;
    public int numFluxVents;
    public Set<String> hullMods = new LinkedHashSet<>();
    public Set<String> builtInMods = new LinkedHashSet<>();
    public Set<String> permaMods = new LinkedHashSet<>();
    public Set<String> sMods = new LinkedHashSet<>();

    @Override
    public boolean hasHullMod(String id) {
        return hullMods.contains(id);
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
    public void removeMod(String id) {
        hullMods.remove(id);
        permaMods.remove(id);
        sMods.remove(id);
    }

    @Override
    public Collection<String> getNonBuiltInHullmods() {
        Set<String> result = new LinkedHashSet<>(hullMods);
        result.removeAll(builtInMods);
        return result;
    }

    @Override
    public Set<String> getPermaMods() {
        return permaMods;
    }

    @Override
    public void addPermaMod(String id, boolean isSMod) {
        hullMods.add(id);
        permaMods.add(id);
        if (isSMod) sMods.add(id);
    }

    @Override
    public Set<String> getSMods() {
        return sMods;
    }
}
