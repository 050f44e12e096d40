// Stand-in for the game, com.fs.starfarer.api.util.WeightedRandomPicker: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.util;

public class WeightedRandomPicker<T> implements Cloneable {
    public WeightedRandomPicker() {
    }
    public void add(T p0, float p1) {}
    public T pick() { return null; }
    public void add(T p0) {}
    public boolean isEmpty() { return false; }
    public T pickAndRemove() { return null; }
}
