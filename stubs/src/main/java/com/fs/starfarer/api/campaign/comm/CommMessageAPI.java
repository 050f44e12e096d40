// Stand-in for the game, com.fs.starfarer.api.campaign.comm.CommMessageAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.comm;

public interface CommMessageAPI {

    public enum MessageClickAction {
        INTEL_TAB, COLONY_INFO, NOTHING, CHARACTER_TAB;
    }
}
