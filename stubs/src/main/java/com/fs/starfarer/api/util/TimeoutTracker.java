// Stand-in for the game, com.fs.starfarer.api.util.TimeoutTracker: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.util;

import java.util.List;

public class TimeoutTracker<T> {
    public TimeoutTracker() {
    }
    public void advance(float p0) {}
    public List<T> getItems() { return null; }
    public void add(T p0, float p1) {}
}
