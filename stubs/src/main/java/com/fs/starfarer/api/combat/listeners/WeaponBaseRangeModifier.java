// Stand-in for the game, com.fs.starfarer.api.combat.listeners.WeaponBaseRangeModifier: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat.listeners;

import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

public interface WeaponBaseRangeModifier {
    float getWeaponBaseRangePercentMod(ShipAPI p0, WeaponAPI p1);
    float getWeaponBaseRangeMultMod(ShipAPI p0, WeaponAPI p1);
    float getWeaponBaseRangeFlatMod(ShipAPI p0, WeaponAPI p1);
}
