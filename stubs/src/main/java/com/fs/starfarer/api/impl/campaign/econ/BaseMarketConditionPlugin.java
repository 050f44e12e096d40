// Stand-in for the game, com.fs.starfarer.api.impl.campaign.econ.BaseMarketConditionPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.econ;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketConditionPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public class BaseMarketConditionPlugin implements MarketConditionPlugin {
    public void apply(String p0) {}
    public void unapply(String p0) {}
    protected void createTooltipAfterDescription(TooltipMakerAPI p0, boolean p1) {}
    public BaseMarketConditionPlugin() {
    }
    protected MarketAPI market;
    protected String conditionId;

    public void init(MarketAPI market, String conditionId) {
        this.market = market;
        this.conditionId = conditionId;
    }
    /**
     * Null in this stub; the game gives the name of the market's condition.
     */
    public String getName() { return null; }
}
