// Stand-in for the game engine's own VisualPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.VisualPanelAPI;
import com.fs.starfarer.api.characters.PersonAPI;

public class StubVisualPanel implements VisualPanelAPI {


    @Override
    public void showPersonInfo(PersonAPI p0) {
    }

    @Override
    public void showPersonInfo(PersonAPI p0, boolean p1) {
    }
}
