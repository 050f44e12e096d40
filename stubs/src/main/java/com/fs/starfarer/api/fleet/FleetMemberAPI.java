// Stand-in for the game, com.fs.starfarer.api.fleet.FleetMemberAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.campaign.BuffManagerAPI;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;

public interface FleetMemberAPI {
    ShipHullSpecAPI getHullSpec();
    ShipVariantAPI getVariant();
    float getBaseValue();
    CrewCompositionAPI getCrewComposition();
    int getOwner();
    String getHullId();
    MutableShipStatsAPI getStats();
    String getId();
    BuffManagerAPI getBuffManager();
    PersonAPI getFleetCommander();
    FleetDataAPI getFleetData();
    String getShipName();
    PersonAPI getCaptain();
    void updateStats();
}
