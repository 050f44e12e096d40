// Stand-in for the game engine's own ProjectileSpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.loading.ProjectileSpecAPI;
import java.awt.Color;

public class StubProjectileSpec implements ProjectileSpecAPI {
    public Color fringeColor;
    public Color coreColor;
    public Color glowColor;
    public OnFireEffectPlugin onFireEffect;
    /** A missile's flight, which the engine gives each missile of this spec. */
    public float maxFlightTime;
    public float acceleration;
    public float maxSpeed;
    public float maxTurnRate;

    @Override
    public Color getFringeColor() {
        return fringeColor;
    }

    @Override
    public Color getCoreColor() {
        return coreColor;
    }

    @Override
    public Color getGlowColor() {
        return glowColor;
    }

    @Override
    public OnFireEffectPlugin getOnFireEffect() {
        return onFireEffect;
    }
}
