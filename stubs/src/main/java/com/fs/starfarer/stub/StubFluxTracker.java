// Stand-in for the game engine's own FluxTrackerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.FluxTrackerAPI;

public class StubFluxTracker implements FluxTrackerAPI {
    public boolean overloadedOrVenting;
    public float fluxLevel;

    @Override
    public boolean isOverloadedOrVenting() {
        return overloadedOrVenting;
    }

    @Override
    public float getFluxLevel() {
        return fluxLevel;
    }

    @Override
    public boolean increaseFlux(float p0, boolean p1) {
        return false;
    }
}
