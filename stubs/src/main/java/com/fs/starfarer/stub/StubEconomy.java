// Stand-in for the game engine's own EconomyAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import java.util.ArrayList;
import java.util.List;

public class StubEconomy implements EconomyAPI {
    public List<MarketAPI> markets = new ArrayList<>();

    @Override
    public List<MarketAPI> getMarketsCopy() {
        return new ArrayList<>(markets);
    }

    @Override
    public void addMarket(MarketAPI market, boolean withJunkAndChatter) {
        markets.add(market);
        if (market instanceof StubMarket) ((StubMarket) market).inEconomy = true;
    }
}
