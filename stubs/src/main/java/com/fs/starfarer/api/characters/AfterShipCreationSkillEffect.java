// Stand-in for the game, com.fs.starfarer.api.characters.AfterShipCreationSkillEffect: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.combat.ShipAPI;

public interface AfterShipCreationSkillEffect extends ShipSkillEffect {
    void applyEffectsAfterShipCreation(ShipAPI p0, String p1);
    void unapplyEffectsAfterShipCreation(ShipAPI p0, String p1);
}
