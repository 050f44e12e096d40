// Stand-in for the game, com.fs.starfarer.api.combat.AmmoTrackerAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface AmmoTrackerAPI {
    int getAmmo();
    int getMaxAmmo();
    float getReloadProgress();
    void setReloadProgress(float p0);
}
