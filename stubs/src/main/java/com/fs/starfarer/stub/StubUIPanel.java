// Stand-in for the game engine's own UIPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.UIComponentAPI;
import com.fs.starfarer.api.ui.UIPanelAPI;
import java.util.ArrayList;
import java.util.List;

public class StubUIPanel extends StubUIComponent implements UIPanelAPI {
    /** Components added to this panel, in order. */
    public List<UIComponentAPI> children = new ArrayList<>();


    @Override
    public PositionAPI addComponent(UIComponentAPI component) {
        children.add(component);
        return component.getPosition();
    }
}
