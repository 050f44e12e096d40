// Stand-in for the game engine's own PlanetAPI (planets and stars): keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.PlanetAPI;

public class StubPlanet extends StubSectorEntityToken implements PlanetAPI {
    public String typeId;

    @Override
    public String getTypeId() {
        return typeId;
    }
}
