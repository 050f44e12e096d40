// Stand-in for the game engine's own ShipSystemAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipSystemSpecAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript;

public class StubShipSystem implements ShipSystemAPI {
    public int ammo;
    public boolean active;
    public float effectLevel;
    public String id;
    public boolean coolingDown;
    public ShipSystemAPI.SystemState state;
    public ShipSystemStatsScript script;
    public int maxAmmo;
    public String displayName;
    public ShipSystemSpecAPI specAPI;

    @Override
    public int getAmmo() {
        return ammo;
    }

    @Override
    public void setAmmo(int p0) {
        this.ammo = p0;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public float getEffectLevel() {
        return effectLevel;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isCoolingDown() {
        return coolingDown;
    }

    @Override
    public ShipSystemAPI.SystemState getState() {
        return state;
    }

    @Override
    public ShipSystemStatsScript getScript() {
        return script;
    }

    @Override
    public int getMaxAmmo() {
        return maxAmmo;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public ShipSystemSpecAPI getSpecAPI() {
        return specAPI;
    }

    @Override
    public void setCooldown(float p0) {
    }
}
