// Stand-in for the game engine's own FleetDataAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.characters.OfficerDataAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import java.util.ArrayList;
import java.util.List;

public class StubFleetData implements FleetDataAPI {
    public List<FleetMemberAPI> membersList = new ArrayList<>();
    /**
     * A plain field in this stub; the game derives minimum crew from the fleet's members.
     */
    public float minCrew;
    public List<OfficerDataAPI> officers = new ArrayList<>();
    public CampaignFleetAPI fleet;

    @Override
    public List<FleetMemberAPI> getMembersListCopy() {
        return new ArrayList<>(membersList);
    }

    @Override
    public int getNumMembers() {
        return membersList.size();
    }

    @Override
    public float getMinCrew() {
        return minCrew;
    }

    @Override
    public List<OfficerDataAPI> getOfficersCopy() {
        return new ArrayList<>(officers);
    }

    @Override
    public CampaignFleetAPI getFleet() {
        return fleet;
    }
}
