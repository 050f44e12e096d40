// Stand-in for the game engine's own ShipEngineControllerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class StubShipEngineController implements ShipEngineControllerAPI {
    public List<ShipEngineControllerAPI.ShipEngineAPI> shipEngines = new ArrayList<>();

    @Override
    public void extendFlame(Object p0, float p1, float p2, float p3) {
    }

    @Override
    public void fadeToOtherColor(Object p0, Color p1, Color p2, float p3, float p4) {
    }

    @Override
    public List<ShipEngineControllerAPI.ShipEngineAPI> getShipEngines() {
        return shipEngines;
    }
}
