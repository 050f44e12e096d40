// Stand-in for the game engine's own OfficerDataAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.OfficerDataAPI;
import com.fs.starfarer.api.characters.PersonAPI;

public class StubOfficerData implements OfficerDataAPI {
    public PersonAPI person;

    @Override
    public PersonAPI getPerson() {
        return person;
    }
}
