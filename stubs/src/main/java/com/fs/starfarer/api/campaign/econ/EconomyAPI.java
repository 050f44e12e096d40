// Stand-in for the game, com.fs.starfarer.api.campaign.econ.EconomyAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.econ;

import java.util.List;

public interface EconomyAPI {
    List<MarketAPI> getMarketsCopy();
    void addMarket(MarketAPI market, boolean withJunkAndChatter);
}
