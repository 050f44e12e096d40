// Stand-in for the game engine's own CrewCompositionAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.fleet.CrewCompositionAPI;

public class StubCrewComposition implements CrewCompositionAPI {
    public int crewInt;

    @Override
    public int getCrewInt() {
        return crewInt;
    }
}
