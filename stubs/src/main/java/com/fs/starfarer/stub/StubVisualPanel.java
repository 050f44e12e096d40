// Stand-in for the game engine's own VisualPanelAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.VisualPanelAPI;
import com.fs.starfarer.api.characters.PersonAPI;

/** Keeps the person shown. */
public class StubVisualPanel implements VisualPanelAPI {
    public PersonAPI shownPerson;

    @Override
    public void showPersonInfo(PersonAPI person) {
        shownPerson = person;
    }

    @Override
    public void showPersonInfo(PersonAPI person, boolean minimalMode) {
        // minimalMode is ignored; only the person is kept.
        shownPerson = person;
    }
}
