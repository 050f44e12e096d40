// Stand-in for the game, com.fs.starfarer.api.ui.ButtonAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.ui;

public interface ButtonAPI extends UIComponentAPI {
    void setShortcut(int p0, boolean p1);
    void setEnabled(boolean p0);
}
