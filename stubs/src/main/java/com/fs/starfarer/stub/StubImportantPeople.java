// Stand-in for the game engine's own ImportantPeopleAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Persons are kept with their data (location) and the reasons they were checked out for. getPerson finds a person added
// with an id set, or one put in byId by whoever sets the game up.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubImportantPeople implements ImportantPeopleAPI {
    public Map<PersonAPI, StubImportantPeoplePersonData> data = new LinkedHashMap<>();
    public Map<PersonAPI, String> checkedOut = new LinkedHashMap<>();
    public Map<String, PersonAPI> byId = new LinkedHashMap<>();

    @Override
    public void addPerson(PersonAPI person) {
        if (data.containsKey(person)) return;
        StubImportantPeoplePersonData personData = new StubImportantPeoplePersonData();
        personData.location = new StubImportantPeoplePersonLocation();
        data.put(person, personData);
        if (person instanceof StubPerson && ((StubPerson) person).id != null) byId.put(((StubPerson) person).id, person);
    }

    @Override
    public ImportantPeopleAPI.PersonDataAPI getData(PersonAPI person) {
        return data.get(person);
    }

    @Override
    public void checkOutPerson(PersonAPI person, String reason) {
        checkedOut.put(person, reason);
    }

    @Override
    public PersonAPI getPerson(String id) {
        return byId.get(id);
    }

    @Override
    public boolean containsPerson(PersonAPI person) {
        return data.containsKey(person);
    }
}
