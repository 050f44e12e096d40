// Stand-in for the game engine's own CommDirectoryAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CommDirectoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;

public class StubCommDirectory implements CommDirectoryAPI {


    @Override
    public String addPerson(PersonAPI p0) {
        return null;
    }
}
