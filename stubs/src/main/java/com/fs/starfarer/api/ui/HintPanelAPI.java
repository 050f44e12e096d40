// Stand-in for the game, com.fs.starfarer.api.ui.HintPanelAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.ui;

import java.awt.Color;

public interface HintPanelAPI {
    LabelAPI setHint(int p0, String p1);
    LabelAPI setHint(int p0, String p1, boolean p2, Color p3, String... p4);
    boolean hasHint(int p0);
    void fadeOutHint(int p0);
}
