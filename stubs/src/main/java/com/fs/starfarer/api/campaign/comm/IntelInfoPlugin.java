// Stand-in for the game, com.fs.starfarer.api.campaign.comm.IntelInfoPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.comm;

import com.fs.starfarer.api.campaign.FactionAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.IntelUIAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.awt.Color;
import java.util.Set;

/**
 * Declares the intel-screen callbacks the mod implements: list and description panels, map
 * location, tags, sorting, colours and confirm prompts for buttons.
 */
public interface IntelInfoPlugin {
    void createIntelInfo(TooltipMakerAPI p0, IntelInfoPlugin.ListInfoMode p1);
    String getSmallDescriptionTitle();
    void createSmallDescription(TooltipMakerAPI p0, float p1, float p2);
    boolean canMakeVisibleToPlayer(boolean p0);
    String getIcon();
    SectorEntityToken getMapLocation(SectorMapAPI p0);
    Set<String> getIntelTags(SectorMapAPI p0);
    IntelInfoPlugin.IntelSortTier getSortTier();
    String getSortString();
    FactionAPI getFactionForUIColors();
    Color getBackgroundGlowColor();
    boolean hasSmallDescription();
    boolean hasLargeDescription();
    void createLargeDescription(CustomPanelAPI p0, float p1, float p2);
    boolean doesButtonHaveConfirmDialog(Object p0);
    float getConfirmationPromptWidth(Object p0);
    void createConfirmationPrompt(Object p0, TooltipMakerAPI p1);
    void buttonPressConfirmed(Object p0, IntelUIAPI p1);

    /**
     * Only two tiers are declared here, where the game's enum has more.
     */
    public enum IntelSortTier {
        TIER_2, TIER_0;
    }

    /**
     * Only one mode is declared here, where the game's enum also has modes for the intel list and
     * map tooltips.
     */
    public enum ListInfoMode {
        IN_DESC;
    }
}
