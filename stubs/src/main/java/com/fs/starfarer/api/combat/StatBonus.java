// Stand-in for the game, com.fs.starfarer.api.combat.StatBonus: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public class StatBonus {
    public float computeEffective(float p0) { return 0; }
    public void modifyFlat(String p0, float p1) {}
    public void modifyPercent(String p0, float p1) {}
    public void unmodify(String p0) {}
    public void modifyFlat(String p0, float p1, String p2) {}
    public void unmodifyFlat(String p0) {}
    public void modifyMult(String p0, float p1) {}
    public float getPercentMod() { return 0; }
    public float getFlatBonus() { return 0; }
    public void unmodify() {}
}
