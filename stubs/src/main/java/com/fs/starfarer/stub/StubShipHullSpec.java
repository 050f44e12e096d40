// Stand-in for the game engine's own ShipHullSpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;

public class StubShipHullSpec implements ShipHullSpecAPI {
    public ShipAPI.HullSize hullSize;
    public String baseHullId;
    public float minCrew;
    public float hitpoints;
    public String hullId;
    public float armorRating;
    public int fleetPoints;
    public String spriteName;

    @Override
    public ShipAPI.HullSize getHullSize() {
        return hullSize;
    }

    @Override
    public String getBaseHullId() {
        // A hull that is no skin of another is its own base hull.
        return baseHullId != null ? baseHullId : hullId;
    }

    @Override
    public float getMinCrew() {
        return minCrew;
    }

    @Override
    public float getHitpoints() {
        return hitpoints;
    }

    @Override
    public String getHullId() {
        return hullId;
    }

    @Override
    public float getArmorRating() {
        return armorRating;
    }

    @Override
    public int getFleetPoints() {
        return fleetPoints;
    }

    @Override
    public String getSpriteName() {
        return spriteName;
    }
}
