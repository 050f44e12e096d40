// Stand-in for the game, com.fs.starfarer.api.campaign.FleetDataAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.OfficerDataAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import java.util.List;

public interface FleetDataAPI {
    List<FleetMemberAPI> getMembersListCopy();
    int getNumMembers();
    float getMinCrew();
    List<OfficerDataAPI> getOfficersCopy();
    CampaignFleetAPI getFleet();
}
