// Stand-in for the game engine's own ModManagerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.ModManagerAPI;

public class StubModManager implements ModManagerAPI {


    @Override
    public boolean isModEnabled(String p0) {
        return false;
    }
}
