// Stand-in for the game engine's own MutableFleetStatsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;
import com.fs.starfarer.api.util.DynamicStatsAPI;

public class StubMutableFleetStats implements MutableFleetStatsAPI {
    public DynamicStatsAPI dynamic;

    @Override
    public DynamicStatsAPI getDynamic() {
        return dynamic;
    }
}
