/*
 * Shows one star system as a player intel entry. The list line and the title fill the localized
 * name's placeholder with the system name, the detail panel shows the player faction logo and a
 * parsed description, and the map marker sits at the system's hyperspace anchor. The relay flag is
 * false until setRelay is called; when set, it adds a relay line to the list and detail views and
 * moves the entry to TIER_2 when sorting.
 */
package daldedex.fob.scripts.campaign.pch;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.Set;

import daldedex.fob.utils.ui.HighlightedTextParser;

public class FOB_PchAnchorPointIntel extends BaseIntelPlugin {
    private StarSystemAPI anchorSystem;
    private boolean isRelay = false;

    public FOB_PchAnchorPointIntel(StarSystemAPI anchorSystem) {
        this.anchorSystem = anchorSystem;
    }

    public StarSystemAPI getAnchorSystem() {
        return anchorSystem;
    }

    public boolean isRelay() {
        return isRelay;
    }

    public void setRelay(boolean relay) {
        isRelay = relay;
    }

    @Override
    public void createIntelInfo(TooltipMakerAPI info, IntelInfoPlugin.ListInfoMode mode) {
        Color c = getTitleColor(mode);
        // The localized name is the format string, so the system name fills its placeholder and is
        // drawn in the highlight color.
        info.addPara(getName(), 0, c, Misc.getHighlightColor(), anchorSystem.getName());
        if (isRelay) {
            info.addPara(PchUtil.ap_i18n.get("relay"), Misc.getPositiveHighlightColor(), 5);
        }
    }

    @Override
    public String getSmallDescriptionTitle() {
        // Same formatting as the list line, but returned as plain text with no highlight.
        return String.format(getName(), anchorSystem.getName());
    }

    @Override
    public void createSmallDescription(TooltipMakerAPI info, float width, float height) {
        Color h = Misc.getHighlightColor();
        float opad = 10f;
        FactionAPI faction = Global.getSector().getPlayerFaction();
        info.addImage(faction.getLogo(), width, 128, opad);
        HighlightedTextParser.parse(PchUtil.ap_i18n.get("description")).addPara(info, opad);
        if (isRelay) {
            info.addPara(PchUtil.ap_i18n.get("des_hasRelay"), h, opad);
        }
    }

    @Override
    public boolean canMakeVisibleToPlayer(boolean playerInRelayRange) {
        // Returns true whatever the relay range, so the entry's visibility never depends on comm
        // relay coverage.
        return true;
    }

    @Override
    public String getIcon() {
        return "graphics/icons/intel/FOB_anchorpoint.png";
    }

    @Override
    public SectorEntityToken getMapLocation(SectorMapAPI map) {
        return anchorSystem.getHyperspaceAnchor();
    }

    @Override
    public Set<String> getIntelTags(SectorMapAPI map) {
        // Adds the PCH tag on top of the tags the base class returns, so the entry also shows
        // under that tag.
        Set<String> tags = super.getIntelTags(map);
        tags.add("PCH");
        return tags;
    }

    @Override
    public String getName() {
        return PchUtil.ap_i18n.get("name");
    }


    @Override
    public IntelInfoPlugin.IntelSortTier getSortTier() {
        // Relay entries sort in TIER_2; all others keep the base tier.
        if (isRelay()) {
            return IntelInfoPlugin.IntelSortTier.TIER_2;
        }
        return super.getSortTier();
    }
}
