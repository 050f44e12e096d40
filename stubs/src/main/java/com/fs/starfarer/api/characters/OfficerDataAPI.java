// Stand-in for the game, com.fs.starfarer.api.characters.OfficerDataAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

public interface OfficerDataAPI {
    PersonAPI getPerson();
}
