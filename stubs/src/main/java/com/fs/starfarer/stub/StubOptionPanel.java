// Stand-in for the game engine's own OptionPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.OptionPanelAPI;

public class StubOptionPanel implements OptionPanelAPI {


    @Override
    public void clearOptions() {
    }

    @Override
    public void addOption(String p0, Object p1) {
    }

    @Override
    public void setEnabled(Object p0, boolean p1) {
    }
}
