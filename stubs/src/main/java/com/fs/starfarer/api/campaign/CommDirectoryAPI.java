// Stand-in for the game, com.fs.starfarer.api.campaign.CommDirectoryAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.characters.PersonAPI;

public interface CommDirectoryAPI {
    String addPerson(PersonAPI p0);
}
