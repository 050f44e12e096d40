// Stand-in for the game, com.fs.starfarer.api.impl.campaign.econ.impl.BaseInstallableItemEffect: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.SpecialItemSpecAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.InstallableIndustryItemPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.util.List;

public abstract class BaseInstallableItemEffect implements InstallableItemEffect {
    public BaseInstallableItemEffect(String p0) {
    }
    public String[] getSimpleReqs(Industry p0) { return null; }
    public List<String> getUnmetRequirements(Industry p0) { return null; }
    protected void addItemDescriptionImpl(Industry p0, TooltipMakerAPI p1, SpecialItemData p2, InstallableIndustryItemPlugin.InstallableItemDescriptionMode p3, String p4, float p5) {}
    public SpecialItemSpecAPI spec;
}
