// Stand-in for the game engine's own UIPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.UIComponentAPI;
import com.fs.starfarer.api.ui.UIPanelAPI;

public class StubUIPanel extends StubUIComponent implements UIPanelAPI {


    @Override
    public PositionAPI addComponent(UIComponentAPI p0) {
        return null;
    }
}
