// Stand-in for the game engine's own UIComponentAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.UIComponentAPI;

public class StubUIComponent implements UIComponentAPI {
    /**
     * Null until a test sets it; the game's components always have a position.
     */
    public PositionAPI position;

    @Override
    public PositionAPI getPosition() {
        return position;
    }
}
