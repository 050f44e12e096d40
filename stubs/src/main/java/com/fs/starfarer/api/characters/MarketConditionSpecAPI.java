// Stand-in for the game, com.fs.starfarer.api.characters.MarketConditionSpecAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

public interface MarketConditionSpecAPI {
    String getName();
}
