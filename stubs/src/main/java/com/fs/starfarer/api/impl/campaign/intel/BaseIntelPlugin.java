// Stand-in for the game, com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.CallEvent;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.IntelUIAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Records intel state and sent updates so the mod runs outside the game; most display and
 * description methods here have empty bodies or return null or false.
 */
public class BaseIntelPlugin implements IntelInfoPlugin, CallEvent.CallableEvent, EveryFrameScript {
    public void createIntelInfo(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1) {}
    public String getSmallDescriptionTitle() { return null; }
    public void createSmallDescription(TooltipMakerAPI p0, float p1, float p2) {}
    public boolean canMakeVisibleToPlayer(boolean p0) { return false; }
    public String getIcon() { return null; }
    public SectorEntityToken getMapLocation(SectorMapAPI p0) { return null; }
    /** A fresh set each call, so the caller may add its own tags. */
    public Set<String> getIntelTags(SectorMapAPI map) { return new LinkedHashSet<>(); }
    protected String getName() { return null; }
    public IntelInfoPlugin.IntelSortTier getSortTier() { return null; }
    public BaseIntelPlugin() {
    }
    public Color getTitleColor(IntelInfoPlugin.ListInfoMode p0) { return null; }
    protected void addBulletPoints(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1) {}
    public String getSortString() { return null; }
    public FactionAPI getFactionForUIColors() { return null; }
    /** State the mod sets and the engine (or a test) reads. */
    public boolean ended, ending;
    public Boolean important;
    public SectorEntityToken postingLocation;
    /** Every update param passed to sendUpdate / sendUpdateIfPlayerHasIntel, in order. */
    public List<Object> updatesSent = new ArrayList<>();
    public void endImmediately() { ended = true; }
    public void setPostingLocation(SectorEntityToken entity) { postingLocation = entity; }
    public void endAfterDelay() { ending = true; }
    public void setImportant(Boolean important) { this.important = important; }
    /**
     * Records every update, ignoring onlyIfImportant and whether the player holds this intel,
     * unlike the game, which sends only then.
     */
    public void sendUpdateIfPlayerHasIntel(Object listInfoParam, boolean onlyIfImportant) { updatesSent.add(listInfoParam); }
    protected Color getBulletColorForMode(IntelInfoPlugin.ListInfoMode p0) { return null; }
    protected void bullet(TooltipMakerAPI p0) {}
    public Object getListInfoParam() { return listInfoParam; }
    protected void addDays(TooltipMakerAPI p0, String p1, float p2, Color p3, float p4) {}
    protected void unindent(TooltipMakerAPI p0) {}
    public Color getBackgroundGlowColor() { return null; }
    public boolean hasSmallDescription() { return false; }
    public boolean hasLargeDescription() { return false; }
    public void createLargeDescription(CustomPanelAPI p0, float p1, float p2) {}
    public boolean doesButtonHaveConfirmDialog(Object p0) { return false; }
    public float getConfirmationPromptWidth(Object p0) { return 0; }
    public void createConfirmationPrompt(Object p0, TooltipMakerAPI p1) {}
    /** Refreshes this intel's entry in the intel screen. */
    public void buttonPressConfirmed(Object buttonId, IntelUIAPI ui) { ui.updateUIForItem(this); }
    protected Object listInfoParam;
    protected void indent(TooltipMakerAPI p0) {}
    protected void addBulletPoints(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1, boolean p2, Color p3, float p4) {}
    public boolean callEvent(String p0, InteractionDialogAPI p1, List<Misc.Token> p2, Map<String,MemoryAPI> p3) { return false; }
    /**
     * Only records the update; unlike the game, nothing is added to the text panel.
     */
    public void sendUpdate(Object listInfoParam, TextPanelAPI textPanel) { updatesSent.add(listInfoParam); }
    public void advance(float p0) {}
    public boolean isDone() { return ended; }
    public boolean runWhilePaused() { return false; }
}
