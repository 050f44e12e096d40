// Stand-in for the game, com.fs.starfarer.api.combat.ShipSystemSpecAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

public interface ShipSystemSpecAPI {
    float getCooldown(MutableShipStatsAPI p0);
    String getIconSpriteName();
    String getId();
}
