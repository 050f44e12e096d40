// Stand-in for the game, com.fs.starfarer.api.combat.DamageType: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public enum DamageType {
    ENERGY(1f), FRAGMENTATION(0.25f), HIGH_EXPLOSIVE(0.5f), KINETIC(2f);

    private final float shieldMult;

    DamageType(float shieldMult) {
        this.shieldMult = shieldMult;
    }

    /** The game's factor on damage to shields. */
    public float getShieldMult() { return shieldMult; }
    public String getDisplayName() { return name(); }
}
