// Stand-in for the game engine's own FluxTrackerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.FluxTrackerAPI;

public class StubFluxTracker implements FluxTrackerAPI {
    public boolean overloadedOrVenting;
    public float fluxLevel;
    public float currFlux;
    public float hardFlux;
    public float maxFlux;

    @Override
    public boolean isOverloadedOrVenting() {
        return overloadedOrVenting;
    }

    @Override
    public float getFluxLevel() {
        return fluxLevel;
    }

    @Override
    public boolean increaseFlux(float amount, boolean hardFlux) {
        currFlux = Math.min(maxFlux, currFlux + amount);
        if (hardFlux) this.hardFlux = Math.min(currFlux, this.hardFlux + amount);
        if (maxFlux > 0f) fluxLevel = currFlux / maxFlux;
        return false;
    }
}
