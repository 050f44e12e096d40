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
import com.fs.starfarer.api.ui.IntelUIAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseHubMission extends BaseIntelPlugin implements HubMission {
    protected abstract boolean create(MarketAPI p0, boolean p1);
    public boolean callEvent(String p0, InteractionDialogAPI p1, List<Misc.Token> p2, Map<String,MemoryAPI> p3) { return false; }
    protected void updateInteractionDataImpl() {}
    public void accept(InteractionDialogAPI p0, Map<String,MemoryAPI> p1) {}
    public PersonAPI getPerson() { return null; }
    public boolean setPersonMissionRef(PersonAPI p0, String p1) { return false; }
    public void setGiverIsPotentialContactOnSuccess() {}
    public void set(String p0, Object p1) {}
    protected Object currentStage;
    public void abort() {}
    public void createIntelInfo(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1) {}
    public String getSmallDescriptionTitle() { return null; }
    public void createSmallDescription(TooltipMakerAPI p0, float p1, float p2) {}
    public String getIcon() { return null; }
    public SectorEntityToken getMapLocation(SectorMapAPI p0) { return null; }
    public Set<String> getIntelTags(SectorMapAPI p0) { return null; }
    public IntelInfoPlugin.IntelSortTier getSortTier() { return null; }
    public String getSortString() { return null; }
    public FactionAPI getFactionForUIColors() { return null; }
    public boolean doesButtonHaveConfirmDialog(Object p0) { return false; }
    public void createConfirmationPrompt(Object p0, TooltipMakerAPI p1) {}
    public void buttonPressConfirmed(Object p0, IntelUIAPI p1) {}
}
