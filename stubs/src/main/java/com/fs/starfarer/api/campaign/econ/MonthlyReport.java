// Stand-in for the game, com.fs.starfarer.api.campaign.econ.MonthlyReport: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class MonthlyReport {
    public static String OUTPOSTS = "outposts";
    public MonthlyReport.FDNode getNode(String... p0) { return null; }
    public MonthlyReport.FDNode getNode(MonthlyReport.FDNode p0, String... p1) { return null; }

    public static class FDNode {
        public String name;
        public String icon;
        public TooltipMakerAPI.TooltipCreator tooltipCreator;
        public float income;
        public float upkeep;
    }
}
