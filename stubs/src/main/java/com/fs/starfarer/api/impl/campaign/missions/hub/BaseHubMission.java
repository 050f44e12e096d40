// Stand-in for the game, com.fs.starfarer.api.impl.campaign.missions.hub.BaseHubMission: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.missions.hub;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin;
import com.fs.starfarer.api.impl.campaign.rulecmd.CallEvent;
import com.fs.starfarer.api.ui.IntelUIAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseHubMission extends BaseIntelPlugin implements HubMission, CallEvent.CallableEvent {
    protected abstract boolean create(MarketAPI p0, boolean p1);
    public boolean callEvent(String p0, InteractionDialogAPI p1, List<Misc.Token> p2, Map<String,MemoryAPI> p3) { return false; }
    protected void updateInteractionDataImpl() {}
    /** Called by the engine before the rules read the mission's keys. */
    public void updateInteractionData(InteractionDialogAPI dialog, Map<String,MemoryAPI> memoryMap) { updateInteractionDataImpl(); }
    /**
     * Does nothing here; in the game, accepting starts the mission and adds it as intel.
     */
    public void accept(InteractionDialogAPI p0, Map<String,MemoryAPI> p1) {}
    /** The mission giver, set by whoever offers the mission (bar event or contact). */
    public PersonAPI person;
    public boolean giverIsPotentialContactOnSuccess;
    public PersonAPI getPerson() { return person; }
    /** Puts this mission in the person's memory under the key; false if another mission holds it. */
    public boolean setPersonMissionRef(PersonAPI person, String key) {
        Object ref = person.getMemoryWithoutUpdate().get(key);
        if (ref != null && ref != this) return false;
        person.getMemoryWithoutUpdate().set(key, this);
        return true;
    }
    public void setGiverIsPotentialContactOnSuccess() { giverIsPotentialContactOnSuccess = true; }
    /** Interaction data goes to the giver's memory, the local memory of the rules talking to them. */
    public void set(String key, Object value) { person.getMemoryWithoutUpdate().set(key, value); }
    protected Object currentStage;
    public void abort() { endImmediately(); }
    public void createIntelInfo(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1) {}
    public String getSmallDescriptionTitle() { return null; }
    public void createSmallDescription(TooltipMakerAPI p0, float p1, float p2) {}
    public String getIcon() { return null; }
    public SectorEntityToken getMapLocation(SectorMapAPI p0) { return null; }
    public Set<String> getIntelTags(SectorMapAPI map) { return super.getIntelTags(map); }
    public IntelInfoPlugin.IntelSortTier getSortTier() { return null; }
    public String getSortString() { return null; }
    public FactionAPI getFactionForUIColors() { return null; }
    public boolean doesButtonHaveConfirmDialog(Object p0) { return false; }
    public void createConfirmationPrompt(Object p0, TooltipMakerAPI p1) {}
    public void buttonPressConfirmed(Object p0, IntelUIAPI p1) {}
}
