// Stand-in for the game engine's own CampaignFleetAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Assignments are queued in order and never carried out: whoever plays the game's part runs an assignment's
// onCompletion script when the fleet would have finished it. Its frame also runs its members' buffs.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.ai.CampaignFleetAIAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public class StubCampaignFleet extends StubSectorEntityToken implements CampaignFleetAPI {
    public FleetDataAPI fleetData;
    public MutableCharacterStatsAPI commanderStats;
    public boolean empty;
    public PersonAPI commander;
    public CampaignFleetAIAPI aI;
    public int fleetPoints;
    public MutableFleetStatsAPI stats;
    public boolean playerFleet;
    public Vector2f locationInHyperspace = new Vector2f();
    public boolean noFactionInName;
    public List<Assignment> assignments = new ArrayList<>();

    /** One order given to the fleet. */
    public static class Assignment {
        public final FleetAssignment type;
        public final SectorEntityToken target;
        public final float maxDays;
        public final String actionText;
        public final Script onCompletion;

        public Assignment(FleetAssignment type, SectorEntityToken target, float maxDays, String actionText, Script onCompletion) {
            this.type = type;
            this.target = target;
            this.maxDays = maxDays;
            this.actionText = actionText;
            this.onCompletion = onCompletion;
        }
    }

    /** One frame: the entity's part, then every member's buffs run for the frame's days. */
    @Override
    public void advance(float amount) {
        super.advance(amount);
        if (fleetData == null) return;
        float days = Global.getSector().getClock().convertToDays(amount);
        for (FleetMemberAPI member : fleetData.getMembersListCopy()) ((StubBuffManager) member.getBuffManager()).advance(days);
    }

    @Override
    public FleetDataAPI getFleetData() {
        return fleetData;
    }

    @Override
    public boolean isInHyperspace() {
        return containingLocation != null && containingLocation.isHyperspace();
    }

    @Override
    public MutableCharacterStatsAPI getCommanderStats() {
        return commanderStats;
    }

    @Override
    public boolean isEmpty() {
        // Gives the field as set and does not look at fleetData, while the game's fleet counts as
        // empty when it has no members left.
        return empty;
    }

    @Override
    public PersonAPI getCommander() {
        return commander;
    }

    @Override
    public CampaignFleetAIAPI getAI() {
        return aI;
    }

    @Override
    public int getFleetPoints() {
        // A number set by hand and not summed from the members, while the game works a fleet's
        // points out from the ships in it.
        return fleetPoints;
    }

    @Override
    public void addAssignment(FleetAssignment type, SectorEntityToken target, float maxDays) {
        addAssignment(type, target, maxDays, null, null);
    }

    /**
     * The empty body stores no velocity, so getVelocity is unchanged afterwards, while the game's
     * fleet takes the given x and y as its new velocity.
     */
    @Override
    public void setVelocity(float p0, float p1) {
    }

    @Override
    public MutableFleetStatsAPI getStats() {
        return stats;
    }

    @Override
    public void forceSync() {
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setNoFactionInName(boolean noFactionInName) {
        this.noFactionInName = noFactionInName;
    }

    @Override
    public void addAssignment(FleetAssignment type, SectorEntityToken target, float maxDays, String actionText) {
        addAssignment(type, target, maxDays, actionText, null);
    }

    @Override
    public void addAssignment(FleetAssignment type, SectorEntityToken target, float maxDays, String actionText, Script onCompletion) {
        assignments.add(new Assignment(type, target, maxDays, actionText, onCompletion));
    }

    @Override
    public boolean isPlayerFleet() {
        return playerFleet;
    }

    @Override
    public void setInteractionImage(String p0, String p1) {
    }

    @Override
    public Vector2f getLocationInHyperspace() {
        return locationInHyperspace;
    }

    @Override
    public void addAssignmentAtStart(FleetAssignment type, SectorEntityToken target, float maxDays, Script onCompletion) {
        assignments.add(0, new Assignment(type, target, maxDays, null, onCompletion));
    }
}
