// Stand-in for the game engine's own MutableMarketStatsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.fleet.MutableMarketStatsAPI;
import com.fs.starfarer.api.util.DynamicStatsAPI;

public class StubMutableMarketStats implements MutableMarketStatsAPI {
    public DynamicStatsAPI dynamic;

    @Override
    public DynamicStatsAPI getDynamic() {
        return dynamic;
    }
}
