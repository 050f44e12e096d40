// Stand-in for the game, com.fs.starfarer.api.combat.ShipEngineControllerAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import java.awt.Color;
import java.util.List;

public interface ShipEngineControllerAPI {
    void extendFlame(Object p0, float p1, float p2, float p3);
    void fadeToOtherColor(Object p0, Color p1, Color p2, float p3, float p4);
    List<ShipEngineControllerAPI.ShipEngineAPI> getShipEngines();

    public interface ShipEngineAPI {
        boolean isPermanentlyDisabled();
        boolean isDisabled();
        void repair();
    }
}
