// Stand-in for the game, com.fs.starfarer.api.campaign.econ.MonthlyReport: only the members the mod uses, so that the mod compiles and runs outside the game.
// A tree of named nodes; getNode walks a path of ids from the root (or from a node), creating missing nodes.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.ui.TooltipMakerAPI;
import java.util.LinkedHashMap;
import java.util.Map;

public class MonthlyReport {
    public static String OUTPOSTS = "outposts";
    public MonthlyReport.FDNode root = new MonthlyReport.FDNode();

    public MonthlyReport.FDNode getNode(String... path) { return getNode(root, path); }
    public MonthlyReport.FDNode getNode(MonthlyReport.FDNode parent, String... path) {
        MonthlyReport.FDNode node = parent;
        for (String id : path) node = node.children.computeIfAbsent(id, k -> new MonthlyReport.FDNode());
        return node;
    }

    public static class FDNode {
        public String name;
        public String icon;
        public TooltipMakerAPI.TooltipCreator tooltipCreator;
        public float income;
        public float upkeep;
        public Map<String, MonthlyReport.FDNode> children = new LinkedHashMap<>();
    }
}
