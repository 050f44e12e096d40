// Stand-in for the game, com.fs.starfarer.api.combat.ShipSystemAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.plugins.ShipSystemStatsScript;

public interface ShipSystemAPI {
    int getAmmo();
    void setAmmo(int p0);
    boolean isActive();
    float getEffectLevel();
    String getId();
    boolean isCoolingDown();
    ShipSystemAPI.SystemState getState();
    ShipSystemStatsScript getScript();
    int getMaxAmmo();
    String getDisplayName();
    ShipSystemSpecAPI getSpecAPI();
    void setCooldown(float p0);

    public enum SystemState {
        IDLE, IN, ACTIVE, OUT, COOLDOWN;
    }
}
