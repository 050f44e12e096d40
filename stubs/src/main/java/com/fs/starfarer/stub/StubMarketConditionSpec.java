// Stand-in for the game engine's own MarketConditionSpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.MarketConditionSpecAPI;

public class StubMarketConditionSpec implements MarketConditionSpecAPI {
    public String name;

    @Override
    public String getName() {
        return name;
    }
}
