// Stand-in for the game engine's own AmmoTrackerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.AmmoTrackerAPI;

public class StubAmmoTracker implements AmmoTrackerAPI {
    public int ammo;
    public int maxAmmo;
    public float reloadProgress;

    @Override
    public int getAmmo() {
        return ammo;
    }

    @Override
    public int getMaxAmmo() {
        return maxAmmo;
    }

    @Override
    public float getReloadProgress() {
        return reloadProgress;
    }

    @Override
    public void setReloadProgress(float p0) {
        this.reloadProgress = p0;
    }
}
