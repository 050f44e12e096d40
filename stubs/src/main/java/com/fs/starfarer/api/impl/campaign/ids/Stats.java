// Stand-in for the game, com.fs.starfarer.api.impl.campaign.ids.Stats: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.ids;

public class Stats {
    public static final String COMBAT_FLEET_SIZE_MULT = "combat_fleet_size_mult";
    public static String getSurveyCostReductionId(String commodityId) { return "survey_cost_reduction_" + commodityId; }
}
