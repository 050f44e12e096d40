// Stand-in for the game, com.fs.starfarer.api.ui.LabelAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.ui;

public interface LabelAPI {
    void setAlignment(Alignment p0);
    void italicize();
}
