// Stand-in for the game, com.fs.starfarer.rpg.Person: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.rpg;

import com.fs.starfarer.api.characters.PersonAPI;

public abstract class Person implements PersonAPI {
}
