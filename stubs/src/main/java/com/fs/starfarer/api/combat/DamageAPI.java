// Stand-in for the game, com.fs.starfarer.api.combat.DamageAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface DamageAPI {
    MutableStat getModifier();
    boolean isDps();
    float getBaseDamage();
    float getDpsDuration();
    DamageType getType();
    float getFluxComponent();
    float getDamage();
    void setForceHardFlux(boolean p0);
    boolean isForceHardFlux();
}
