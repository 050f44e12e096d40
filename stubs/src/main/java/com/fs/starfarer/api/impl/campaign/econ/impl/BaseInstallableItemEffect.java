// Stand-in for the game, com.fs.starfarer.api.impl.campaign.econ.impl.BaseInstallableItemEffect: only the members the mod uses, so that the mod compiles and runs outside the game.
// The effect of an item installed in an industry; its spec is the special item's, looked up by id in the settings.
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.SpecialItemSpecAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.InstallableIndustryItemPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseInstallableItemEffect implements InstallableItemEffect {
    public BaseInstallableItemEffect(String itemId) {
        spec = Global.getSettings().getSpecialItemSpec(itemId);
    }
    public String[] getSimpleReqs(Industry p0) { return null; }
    /** The base effect has no requirements of its own: a new list the subclass may add to. */
    public List<String> getUnmetRequirements(Industry industry) { return new ArrayList<>(); }
    protected void addItemDescriptionImpl(Industry p0, TooltipMakerAPI p1, SpecialItemData p2, InstallableIndustryItemPlugin.InstallableItemDescriptionMode p3, String p4, float p5) {}
    public SpecialItemSpecAPI spec;
}
