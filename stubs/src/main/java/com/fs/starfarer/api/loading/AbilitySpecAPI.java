// Stand-in for the game, com.fs.starfarer.api.loading.AbilitySpecAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.loading;

public interface AbilitySpecAPI {
    String getName();
    /** Read by the stand-in ability base classes. */
    float getDurationDays();
    float getCooldownDays();
}
