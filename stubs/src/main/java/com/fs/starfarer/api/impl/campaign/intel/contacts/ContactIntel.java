// Stand-in for the game, com.fs.starfarer.api.impl.campaign.intel.contacts.ContactIntel: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.intel.contacts;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin;
import com.fs.starfarer.api.ui.IntelUIAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.util.Set;

/**
 * Empty bodies and fixed returns only let the mod compile; none of the game's contact handling
 * runs.
 */
public class ContactIntel extends BaseIntelPlugin {
    public static String NO_CONTACTS_ON_MARKET = "no_contacts_on_market";
    public static void addPotentialContact(float p0, PersonAPI p1, MarketAPI p2, TextPanelAPI p3) {}
    public void createIntelInfo(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1) {}
    public String getSmallDescriptionTitle() { return null; }
    public void createSmallDescription(TooltipMakerAPI p0, float p1, float p2) {}
    public String getIcon() { return null; }
    public SectorEntityToken getMapLocation(SectorMapAPI p0) { return null; }
    /**
     * Null here, unlike the game, which returns a set of tags.
     */
    public Set<String> getIntelTags(SectorMapAPI p0) { return null; }
    public String getSortString() { return null; }
    public FactionAPI getFactionForUIColors() { return null; }
    public boolean doesButtonHaveConfirmDialog(Object p0) { return false; }
    public void createConfirmationPrompt(Object p0, TooltipMakerAPI p1) {}
    public void buttonPressConfirmed(Object p0, IntelUIAPI p1) {}
}
