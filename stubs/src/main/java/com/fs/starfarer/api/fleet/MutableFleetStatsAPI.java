// Stand-in for the game, com.fs.starfarer.api.fleet.MutableFleetStatsAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.util.DynamicStatsAPI;

public interface MutableFleetStatsAPI {
    DynamicStatsAPI getDynamic();
}
