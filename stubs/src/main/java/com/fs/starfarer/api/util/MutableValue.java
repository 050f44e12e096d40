// Stand-in for the game, com.fs.starfarer.api.util.MutableValue: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.util;

/** A plain float that is read, added to and subtracted from (the player's credits). */
public class MutableValue {
    private float value;
    public MutableValue() {}
    public MutableValue(float value) { this.value = value; }
    public float get() { return value; }
    public void subtract(float amount) { value -= amount; }
    public void add(float amount) { value += amount; }
}
