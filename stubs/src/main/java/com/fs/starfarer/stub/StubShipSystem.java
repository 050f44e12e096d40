// Stand-in for the game engine's own ShipSystemAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// use() is what the ship does when told to use or toggle the system: the state flips at once, no IN/OUT ramp.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;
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
    public float cooldown;

    /** An idle system starts (spending a charge when it has charges), an active one stops. */
    public void use() {
        // Stopping never sets coolingDown or the cooldown, so the system can be used again at
        // once, unlike the game's cooldown.
        if (state == ShipSystemAPI.SystemState.ACTIVE) {
            state = ShipSystemAPI.SystemState.IDLE;
            active = false;
        } else if (state == ShipSystemAPI.SystemState.IDLE && !coolingDown && (maxAmmo <= 0 || ammo > 0)) {
            if (maxAmmo > 0) ammo--;
            state = ShipSystemAPI.SystemState.ACTIVE;
            active = true;
        }
    }

    @Override
    public int getAmmo() {
        return ammo;
    }

    @Override
    public void setAmmo(int ammo) {
        this.ammo = ammo;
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
        // One the setup gave, else the game's spec for the system's id.
        if (specAPI == null && id != null) specAPI = ((StubSettings) Global.getSettings()).getShipSystemSpec(id);
        return specAPI;
    }

    @Override
    public void setCooldown(float cooldown) {
        this.cooldown = cooldown;
    }
}
