// Stand-in for the game, com.fs.starfarer.api.campaign.PersonImportance: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

public enum PersonImportance {
    VERY_HIGH;
}
