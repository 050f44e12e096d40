// Stand-in for the game engine's own WeaponSlotAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.loading.WeaponSlotAPI;

public class StubWeaponSlot implements WeaponSlotAPI {
    public String id;
    public boolean hardpoint;
    public boolean systemSlot;
    public boolean decorative;
    public boolean stationModule;
    public float angle;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isHardpoint() {
        return hardpoint;
    }

    @Override
    public void setAngle(float angle) {
        this.angle = angle;

    }

    @Override
    public boolean isSystemSlot() {
        return systemSlot;
    }

    @Override
    public boolean isDecorative() {
        return decorative;
    }

    @Override
    public boolean isStationModule() {
        return stationModule;
    }
}
