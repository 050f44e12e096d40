// Stand-in for the game, com.fs.starfarer.api.util.IntervalUtil: only the members the mod uses, so that the mod compiles and runs outside the game.
// A repeating timer: each interval is picked between min and max; intervalElapsed() answers true once per elapsed interval
// (on the advance that reaches it), and a new interval then starts.
package com.fs.starfarer.api.util;

public class IntervalUtil {
    private float minInterval, maxInterval, interval, elapsed;
    private boolean elapsedThisAdvance;

    public IntervalUtil(float minInterval, float maxInterval) {
        setInterval(minInterval, maxInterval);
    }
    public void advance(float amount) {
        elapsed += amount;
        elapsedThisAdvance = elapsed >= interval;
        if (elapsedThisAdvance) {
            elapsed -= interval;
            pickInterval();
        }
    }
    public boolean intervalElapsed() { return elapsedThisAdvance; }
    public float getIntervalDuration() { return interval; }
    public float getElapsed() { return elapsed; }
    public float getMinInterval() { return minInterval; }
    public void setElapsed(float elapsed) { this.elapsed = elapsed; }
    public void forceIntervalElapsed() { elapsed = interval; }
    public void setInterval(float minInterval, float maxInterval) {
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
        pickInterval();
    }
    public void forceCurrInterval(float interval) { this.interval = interval; }

    private void pickInterval() {
        interval = minInterval + (float) Math.random() * (maxInterval - minInterval);
    }
}
