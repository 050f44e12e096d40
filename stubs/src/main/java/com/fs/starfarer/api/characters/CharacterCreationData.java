// Stand-in for the game, com.fs.starfarer.api.characters.CharacterCreationData: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.fleet.FleetMemberType;

public interface CharacterCreationData {
    PersonAPI getPerson();
    void addStartingFleetMember(String specId, FleetMemberType type);
}
