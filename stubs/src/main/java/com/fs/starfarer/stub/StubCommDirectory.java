// Stand-in for the game engine's own CommDirectoryAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CommDirectoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import java.util.ArrayList;
import java.util.List;

public class StubCommDirectory implements CommDirectoryAPI {
    public List<PersonAPI> people = new ArrayList<>();

    @Override
    public String addPerson(PersonAPI person) {
        people.add(person);
        // The game returns the new entry's id.
        return null;
    }
}
