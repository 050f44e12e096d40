// Stand-in for the game, com.fs.starfarer.api.util.IntervalUtil: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.util;

public class IntervalUtil {
    public IntervalUtil(float p0, float p1) {
    }
    public void advance(float p0) {}
    public boolean intervalElapsed() { return false; }
    public float getIntervalDuration() { return 0; }
    public float getElapsed() { return 0; }
    public float getMinInterval() { return 0; }
    public void setElapsed(float p0) {}
    public void forceIntervalElapsed() {}
    public void setInterval(float p0, float p1) {}
    public void forceCurrInterval(float p0) {}
}
