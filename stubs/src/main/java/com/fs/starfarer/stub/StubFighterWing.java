// Stand-in for the game engine's own FighterWingAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.FighterWingAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class StubFighterWing implements FighterWingAPI {
    public ShipAPI sourceShip;

    @Override
    public ShipAPI getSourceShip() {
        return sourceShip;
    }
}
