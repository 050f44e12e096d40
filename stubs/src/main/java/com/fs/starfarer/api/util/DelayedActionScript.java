// Stand-in for the game, com.fs.starfarer.api.util.DelayedActionScript: only the members the mod uses, so that the mod compiles and runs outside the game.
// Counts its lead time down in campaign days as it advances, then does its action once and is done.
package com.fs.starfarer.api.util;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;

public abstract class DelayedActionScript implements EveryFrameScript {
    protected float leadTime;
    protected boolean done;

    public DelayedActionScript(float leadTimeDays) {
        this.leadTime = leadTimeDays;
    }
    public abstract void doAction();
    public void advance(float amount) {
        if (done) return;
        leadTime -= Global.getSector().getClock().convertToDays(amount);
        if (leadTime <= 0f) {
            done = true;
            doAction();
        }
    }
    public boolean isDone() { return done; }
    public boolean runWhilePaused() { return false; }
}
