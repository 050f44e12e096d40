// Stand-in for the game, com.fs.starfarer.api.characters.PersonAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.campaign.PersonImportance;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import java.util.Set;

public interface PersonAPI {
    String getNameString();
    void setId(String id);
    MarketAPI getMarket();
    RelationshipAPI getRelToPlayer();
    void setPostId(String p0);
    void setRankId(String p0);
    MemoryAPI getMemoryWithoutUpdate();
    MutableCharacterStatsAPI getStats();
    FullName getName();
    void setPortraitSprite(String p0);
    void setFaction(String p0);
    void setImportance(PersonImportance p0);
    void addTag(String p0);
    void setGender(FullName.Gender p0);
    Set<String> getTags();
    boolean isDefault();
    PersonalityAPI getPersonalityAPI();
    void setPersonality(String p0);
    String getPortraitSprite();
    FullName.Gender getGender();
}
