// Stand-in for the game engine's own ImportantPeopleAPI.PersonDataAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.ImportantPeopleAPI;

public class StubImportantPeoplePersonData implements ImportantPeopleAPI.PersonDataAPI {
    public ImportantPeopleAPI.PersonLocationAPI location;

    @Override
    public ImportantPeopleAPI.PersonLocationAPI getLocation() {
        return location;
    }
}
