// Stand-in for the game, com.fs.starfarer.api.util.MutableValue: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.util;

public class MutableValue {
    public float get() { return 0; }
    public void subtract(float p0) {}
    public void add(float p0) {}
}
