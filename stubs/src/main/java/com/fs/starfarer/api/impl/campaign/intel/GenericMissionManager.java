// Stand-in for the game, com.fs.starfarer.api.impl.campaign.intel.GenericMissionManager: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.EveryFrameScript;

public class GenericMissionManager extends BaseEventManager {

    public interface GenericMissionCreator {
        float getMissionFrequencyWeight();
        EveryFrameScript createMissionIntel();
    }
}
