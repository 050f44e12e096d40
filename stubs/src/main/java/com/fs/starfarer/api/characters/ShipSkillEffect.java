// Stand-in for the game, com.fs.starfarer.api.characters.ShipSkillEffect: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public interface ShipSkillEffect extends LevelBasedEffect {
    void apply(MutableShipStatsAPI p0, ShipAPI.HullSize p1, String p2, float p3);
    void unapply(MutableShipStatsAPI p0, ShipAPI.HullSize p1, String p2);
}
