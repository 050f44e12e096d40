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
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseIntelPlugin implements IntelInfoPlugin, CallEvent.CallableEvent, EveryFrameScript {
    public void createIntelInfo(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1) {}
    public String getSmallDescriptionTitle() { return null; }
    public void createSmallDescription(TooltipMakerAPI p0, float p1, float p2) {}
    public boolean canMakeVisibleToPlayer(boolean p0) { return false; }
    public String getIcon() { return null; }
    public SectorEntityToken getMapLocation(SectorMapAPI p0) { return null; }
    public Set<String> getIntelTags(SectorMapAPI p0) { return null; }
    protected String getName() { return null; }
    public IntelInfoPlugin.IntelSortTier getSortTier() { return null; }
    public BaseIntelPlugin() {
    }
    public Color getTitleColor(IntelInfoPlugin.ListInfoMode p0) { return null; }
    protected void addBulletPoints(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1) {}
    public String getSortString() { return null; }
    public FactionAPI getFactionForUIColors() { return null; }
    public void endImmediately() {}
    public void setPostingLocation(SectorEntityToken p0) {}
    public void endAfterDelay() {}
    public void setImportant(Boolean p0) {}
    public void sendUpdateIfPlayerHasIntel(Object p0, boolean p1) {}
    protected Color getBulletColorForMode(IntelInfoPlugin.ListInfoMode p0) { return null; }
    protected void bullet(TooltipMakerAPI p0) {}
    public Object getListInfoParam() { return null; }
    protected void addDays(TooltipMakerAPI p0, String p1, float p2, Color p3, float p4) {}
    protected void unindent(TooltipMakerAPI p0) {}
    public Color getBackgroundGlowColor() { return null; }
    public boolean hasSmallDescription() { return false; }
    public boolean hasLargeDescription() { return false; }
    public void createLargeDescription(CustomPanelAPI p0, float p1, float p2) {}
    public boolean doesButtonHaveConfirmDialog(Object p0) { return false; }
    public float getConfirmationPromptWidth(Object p0) { return 0; }
    public void createConfirmationPrompt(Object p0, TooltipMakerAPI p1) {}
    public void buttonPressConfirmed(Object p0, IntelUIAPI p1) {}
    protected Object listInfoParam;
    protected void indent(TooltipMakerAPI p0) {}
    protected void addBulletPoints(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1, boolean p2, Color p3, float p4) {}
    public boolean callEvent(String p0, InteractionDialogAPI p1, List<Misc.Token> p2, Map<String,MemoryAPI> p3) { return false; }
    public void sendUpdate(Object p0, TextPanelAPI p1) {}
    public void advance(float p0) {}
    public boolean isDone() { return false; }
    public boolean runWhilePaused() { return false; }
}
