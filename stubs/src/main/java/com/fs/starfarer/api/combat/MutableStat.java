// Stand-in for the game, com.fs.starfarer.api.combat.MutableStat: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public class MutableStat {
    public void modifyPercent(String p0, float p1) {}
    public void modifyMult(String p0, float p1) {}
    public void unmodify(String p0) {}
    public float modified;
    public void modifyFlat(String p0, float p1) {}
    public float getModifiedValue() { return 0; }
}
