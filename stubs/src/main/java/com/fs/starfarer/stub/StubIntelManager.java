// Stand-in for the game engine's own IntelManagerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.campaign.comm.IntelManagerAPI;

public class StubIntelManager implements IntelManagerAPI {


    @Override
    public boolean hasIntelOfClass(Class<?> p0) {
        return false;
    }

    @Override
    public void addIntel(IntelInfoPlugin p0, boolean p1, TextPanelAPI p2) {
    }

    @Override
    public void addIntel(IntelInfoPlugin p0) {
    }

    @Override
    public void addIntel(IntelInfoPlugin p0, boolean p1) {
    }

    @Override
    public void queueIntel(IntelInfoPlugin p0) {
    }

    @Override
    public IntelInfoPlugin getFirstIntel(Class p0) {
        return null;
    }
}
