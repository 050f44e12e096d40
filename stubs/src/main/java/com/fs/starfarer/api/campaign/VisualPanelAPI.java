// Stand-in for the game, com.fs.starfarer.api.campaign.VisualPanelAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.PersonAPI;

public interface VisualPanelAPI {
    void showPersonInfo(PersonAPI p0);
    void showPersonInfo(PersonAPI p0, boolean p1);
}
