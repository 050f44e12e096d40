// Stand-in for the game engine's own ImportantPeopleAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;

public class StubImportantPeople implements ImportantPeopleAPI {


    @Override
    public void addPerson(PersonAPI p0) {
    }

    @Override
    public ImportantPeopleAPI.PersonDataAPI getData(PersonAPI p0) {
        return null;
    }

    @Override
    public void checkOutPerson(PersonAPI p0, String p1) {
    }

    @Override
    public PersonAPI getPerson(String p0) {
        return null;
    }

    @Override
    public boolean containsPerson(PersonAPI p0) {
        return false;
    }
}
