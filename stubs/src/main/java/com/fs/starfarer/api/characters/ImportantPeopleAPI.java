// Stand-in for the game, com.fs.starfarer.api.characters.ImportantPeopleAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

public interface ImportantPeopleAPI {
    void addPerson(PersonAPI p0);
    ImportantPeopleAPI.PersonDataAPI getData(PersonAPI p0);
    void checkOutPerson(PersonAPI p0, String p1);
    PersonAPI getPerson(String p0);
    boolean containsPerson(PersonAPI p0);

    public interface PersonDataAPI {
        ImportantPeopleAPI.PersonLocationAPI getLocation();
    }

    public interface PersonLocationAPI {
        void setMarket(MarketAPI p0);
    }
}
