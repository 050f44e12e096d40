// Stand-in for the game, com.fs.starfarer.api.combat.FluxTrackerAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface FluxTrackerAPI {
    boolean isOverloadedOrVenting();
    float getFluxLevel();
    boolean increaseFlux(float p0, boolean p1);
}
