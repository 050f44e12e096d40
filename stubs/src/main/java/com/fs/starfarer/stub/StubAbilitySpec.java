// Stand-in for the game engine's own AbilitySpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.loading.AbilitySpecAPI;

public class StubAbilitySpec implements AbilitySpecAPI {
    public String name;
    public float durationDays;
    public float cooldownDays;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public float getDurationDays() {
        return durationDays;
    }

    @Override
    public float getCooldownDays() {
        return cooldownDays;
    }
}
