// Stand-in for the game engine's own CharacterCreationData: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.CharacterCreationData;
import com.fs.starfarer.api.characters.PersonAPI;

public class StubCharacterCreationData implements CharacterCreationData {
    public PersonAPI person;

    @Override
    public PersonAPI getPerson() {
        return person;
    }
}
