// Stand-in for the game engine's own MissileAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipCommand;

public class StubMissile extends StubDamagingProjectile implements MissileAPI {
    public float flightTime;
    public float maxFlightTime;
    public boolean fizzling;
    public float acceleration;
    public float maxSpeed;
    public float maxTurnRate;
    /** The AI the engine advances every frame, picked by a mod's plugin when the missile was spawned. */
    public MissileAIPlugin missileAI;

    @Override
    public float getFlightTime() {
        return flightTime;
    }

    @Override
    public float getMaxFlightTime() {
        return maxFlightTime;
    }

    @Override
    public void fadeOutThenIn(float p0) {
    }

    @Override
    public boolean isFizzling() {
        return fizzling;
    }

    /**
     * Commands are dropped here, while the game's missile acts on them, for example by
     * accelerating or turning.
     */
    @Override
    public void giveCommand(ShipCommand p0) {
    }

    @Override
    public float getAcceleration() {
        return acceleration;
    }

    @Override
    public float getMaxSpeed() {
        return maxSpeed;
    }

    @Override
    public float getMaxTurnRate() {
        return maxTurnRate;
    }
}
