// Stand-in for the game, com.fs.starfarer.api.characters.PersonalityAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

public interface PersonalityAPI {
    String getDisplayName();
    String getId();
}
