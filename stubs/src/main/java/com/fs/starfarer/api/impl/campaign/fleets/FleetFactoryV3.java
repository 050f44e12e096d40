// Stand-in for the game, com.fs.starfarer.api.impl.campaign.fleets.FleetFactoryV3: only the members the mod uses, so that the mod compiles and runs outside the game.
// Makes a live fleet of the asked faction and fleet points, led by a new commander; it has no ships (ship content is
// the game's, not the mod's), and it is empty when no points were asked for.
package com.fs.starfarer.api.impl.campaign.fleets;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.stub.StubCampaignFleet;
import com.fs.starfarer.stub.StubFleetData;

public class FleetFactoryV3 {
    public static CampaignFleetAPI createFleet(FleetParamsV3 params) {
        StubCampaignFleet fleet = new StubCampaignFleet();
        fleet.faction = Global.getSector().getFaction(params.factionId);
        fleet.fleetPoints = Math.round(params.combatPts + params.freighterPts + params.tankerPts + params.transportPts
                + params.linerPts + params.utilityPts);
        StubFleetData data = new StubFleetData();
        data.fleet = fleet;
        fleet.fleetData = data;
        fleet.alive = true;
        fleet.empty = fleet.fleetPoints <= 0;
        fleet.commander = Global.getFactory().createPerson();
        return fleet;
    }
}
