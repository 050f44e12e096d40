// Stand-in for the game, com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat.listeners;

public interface ApplyDamageResultAPI {
    float getDamageToHull();
    float getDamageToShields();
    float getTotalDamageToArmor();
}
