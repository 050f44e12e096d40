// Stand-in for the game, com.fs.starfarer.api.EveryFrameScript: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api;

public interface EveryFrameScript {
    void advance(float p0);
    boolean isDone();
    boolean runWhilePaused();
}
