// Stand-in for the game, com.fs.starfarer.api.combat.MissileAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface MissileAPI extends DamagingProjectileAPI {
    float getFlightTime();
    float getMaxFlightTime();
    void fadeOutThenIn(float p0);
    boolean isFizzling();
    void giveCommand(ShipCommand p0);
    float getAcceleration();
    float getMaxSpeed();
    float getMaxTurnRate();
}
