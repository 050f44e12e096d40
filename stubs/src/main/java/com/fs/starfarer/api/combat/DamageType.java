// Stand-in for the game, com.fs.starfarer.api.combat.DamageType: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public enum DamageType {
    ENERGY(1f, "Energy"), FRAGMENTATION(0.25f, "Fragmentation"), HIGH_EXPLOSIVE(0.5f, "High Explosive"), KINETIC(2f, "Kinetic");

    private final float shieldMult;
    private final String displayName;

    DamageType(float shieldMult, String displayName) {
        this.shieldMult = shieldMult;
        this.displayName = displayName;
    }

    /** The game's factor on damage to shields. */
    public float getShieldMult() { return shieldMult; }
    public String getDisplayName() { return displayName; }
}
