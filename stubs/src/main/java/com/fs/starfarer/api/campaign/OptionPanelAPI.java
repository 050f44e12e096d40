// Stand-in for the game, com.fs.starfarer.api.campaign.OptionPanelAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

public interface OptionPanelAPI {
    void clearOptions();
    void addOption(String p0, Object p1);
    void setEnabled(Object p0, boolean p1);
}
