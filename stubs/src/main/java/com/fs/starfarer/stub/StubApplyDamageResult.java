// Stand-in for the game engine's own ApplyDamageResultAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

public class StubApplyDamageResult implements ApplyDamageResultAPI {
    public float damageToHull;
    public float damageToShields;
    public float totalDamageToArmor;

    @Override
    public float getDamageToHull() {
        return damageToHull;
    }

    @Override
    public float getDamageToShields() {
        return damageToShields;
    }

    @Override
    public float getTotalDamageToArmor() {
        return totalDamageToArmor;
    }
}
