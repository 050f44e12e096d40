// Stand-in for the game, com.fs.starfarer.api.combat.DamageType: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public enum DamageType {
    ENERGY, FRAGMENTATION, HIGH_EXPLOSIVE, KINETIC;
    public float getShieldMult() { return 0; }
    public String getDisplayName() { return name(); }
}
