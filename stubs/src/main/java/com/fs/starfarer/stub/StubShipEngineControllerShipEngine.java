// Stand-in for the game engine's own ShipEngineControllerAPI.ShipEngineAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.ShipEngineControllerAPI;

public class StubShipEngineControllerShipEngine implements ShipEngineControllerAPI.ShipEngineAPI {
    public boolean permanentlyDisabled;
    public boolean disabled;

    @Override
    public boolean isPermanentlyDisabled() {
        return permanentlyDisabled;
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public void repair() {
        disabled = false;
    }
}
