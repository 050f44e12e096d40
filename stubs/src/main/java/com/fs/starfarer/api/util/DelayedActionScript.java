// Stand-in for the game, com.fs.starfarer.api.util.DelayedActionScript: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.util;

import com.fs.starfarer.api.EveryFrameScript;

public abstract class DelayedActionScript implements EveryFrameScript {
    public DelayedActionScript(float p0) {
    }
    public abstract void doAction();
    public void advance(float p0) {}
    public boolean isDone() { return false; }
    public boolean runWhilePaused() { return false; }
}
