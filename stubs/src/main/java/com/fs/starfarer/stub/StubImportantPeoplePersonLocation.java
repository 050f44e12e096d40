// Stand-in for the game engine's own ImportantPeopleAPI.PersonLocationAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;

public class StubImportantPeoplePersonLocation implements ImportantPeopleAPI.PersonLocationAPI {
    public MarketAPI market;

    @Override
    public void setMarket(MarketAPI market) {
        this.market = market;
    }
}
