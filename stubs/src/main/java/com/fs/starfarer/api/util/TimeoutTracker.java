// Stand-in for the game, com.fs.starfarer.api.util.TimeoutTracker: only the members the mod uses, so that the mod compiles and runs outside the game.
// Items with a remaining time; advance counts them down and drops those that run out. Adding an item again resets its time.
package com.fs.starfarer.api.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TimeoutTracker<T> {
    private final Map<T, Float> remaining = new LinkedHashMap<>();

    public TimeoutTracker() {
    }
    public void advance(float amount) {
        remaining.replaceAll((item, time) -> time - amount);
        remaining.values().removeIf(time -> time <= 0f);
    }
    public List<T> getItems() { return new ArrayList<>(remaining.keySet()); }
    public void add(T item, float timeout) { remaining.put(item, timeout); }
}

