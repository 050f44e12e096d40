// Stand-in for the game, com.fs.starfarer.api.campaign.CharacterDataAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import java.util.Set;

public interface CharacterDataAPI {
    Set<String> getAbilities();
    void addAbility(String p0);
    MemoryAPI getMemoryWithoutUpdate();
    void setPortraitName(String p0);
    PersonAPI getPerson();
}
