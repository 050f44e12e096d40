// Stand-in for the game, com.fs.starfarer.api.campaign.econ.MarketConditionPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.econ;

public interface MarketConditionPlugin {
    void init(MarketAPI market, String conditionId);
    void apply(String p0);
    void unapply(String p0);
}
