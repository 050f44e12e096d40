// Stand-in for the game engine's own FleetMemberAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.BuffManagerAPI;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.CrewCompositionAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

public class StubFleetMember implements FleetMemberAPI {
    public ShipHullSpecAPI hullSpec;
    public ShipVariantAPI variant;
    public float baseValue;
    public CrewCompositionAPI crewComposition;
    public int owner;
    public String hullId;
    public MutableShipStatsAPI stats;
    public String id;
    public BuffManagerAPI buffManager = new StubBuffManager(this);
    public PersonAPI fleetCommander;
    public FleetDataAPI fleetData;
    public String shipName;
    public PersonAPI captain;

    @Override
    public ShipHullSpecAPI getHullSpec() {
        return hullSpec;
    }

    @Override
    public ShipVariantAPI getVariant() {
        return variant;
    }

    @Override
    public float getBaseValue() {
        return baseValue;
    }

    @Override
    public CrewCompositionAPI getCrewComposition() {
        return crewComposition;
    }

    @Override
    public int getOwner() {
        return owner;
    }

    @Override
    public String getHullId() {
        return hullId;
    }

    @Override
    public MutableShipStatsAPI getStats() {
        return stats;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public BuffManagerAPI getBuffManager() {
        return buffManager;
    }

    @Override
    public PersonAPI getFleetCommander() {
        return fleetCommander;
    }

    @Override
    public FleetDataAPI getFleetData() {
        return fleetData;
    }

    @Override
    public String getShipName() {
        return shipName;
    }

    @Override
    public PersonAPI getCaptain() {
        return captain;
    }

    /**
     * Does nothing in this stub, unlike the game, which recomputes the member's stats from its
     * variant, hull mods and buffs.
     */
    @Override
    public void updateStats() {
    }
}
