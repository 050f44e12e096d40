// Stand-in for the game engine's own HintPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.ui.HintPanelAPI;
import com.fs.starfarer.api.ui.LabelAPI;
import java.awt.Color;

public class StubHintPanel implements HintPanelAPI {


    /**
     * Returns null here, where the game returns the hint's label.
     */
    @Override
    public LabelAPI setHint(int p0, String p1) {
        return null;
    }

    @Override
    public LabelAPI setHint(int p0, String p1, boolean p2, Color p3, String... p4) {
        return null;
    }

    @Override
    public boolean hasHint(int p0) {
        return false;
    }

    @Override
    public void fadeOutHint(int p0) {
    }
}
