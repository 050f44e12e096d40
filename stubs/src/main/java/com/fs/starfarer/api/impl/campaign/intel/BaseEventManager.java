// Stand-in for the game, com.fs.starfarer.api.impl.campaign.intel.BaseEventManager: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.EveryFrameScript;

public abstract class BaseEventManager implements EveryFrameScript {
    public void advance(float p0) {}
    public boolean isDone() { return false; }
    public boolean runWhilePaused() { return false; }
}
