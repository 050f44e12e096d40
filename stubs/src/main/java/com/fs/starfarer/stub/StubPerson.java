// Stand-in for the game engine's own PersonAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.PersonImportance;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.FullName;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.characters.PersonalityAPI;
import com.fs.starfarer.api.characters.RelationshipAPI;
import java.util.LinkedHashSet;
import java.util.Set;

public class StubPerson implements PersonAPI {
    public String nameString;
    public MarketAPI market;
    public RelationshipAPI relToPlayer;
    public MemoryAPI memoryWithoutUpdate = new StubMemory();
    public MutableCharacterStatsAPI stats = new StubMutableCharacterStats();
    public FullName name;
    public Set<String> tags = new LinkedHashSet<>();
    public boolean defaultValue;
    public PersonalityAPI personalityAPI;
    public String portraitSprite;
    public FullName.Gender gender;
    public String id;

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getNameString() {
        return nameString;
    }

    @Override
    public MarketAPI getMarket() {
        return market;
    }

    @Override
    public RelationshipAPI getRelToPlayer() {
        return relToPlayer;
    }

    @Override
    public void setPostId(String postId) {
        this.postId = postId;
    }

    /** Post, rank and faction id as set. */
    public String postId;
    public String rankId;
    public String factionId;

    @Override
    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    @Override
    public MemoryAPI getMemoryWithoutUpdate() {
        return memoryWithoutUpdate;
    }

    @Override
    public MutableCharacterStatsAPI getStats() {
        return stats;
    }

    @Override
    public FullName getName() {
        return name;
    }

    @Override
    public void setPortraitSprite(String p0) {
        this.portraitSprite = p0;
    }

    @Override
    public void setFaction(String factionId) {
        this.factionId = factionId;
    }

    /**
     * The importance passed in is dropped in this stub. In the game it is stored on the person and
     * given back by getImportance.
     */
    @Override
    public void setImportance(PersonImportance p0) {
    }

    @Override
    public void addTag(String tag) {
        tags.add(tag);
    }

    @Override
    public void setGender(FullName.Gender p0) {
        this.gender = p0;
    }

    @Override
    public Set<String> getTags() {
        return tags;
    }

    @Override
    public boolean isDefault() {
        return defaultValue;
    }

    @Override
    public PersonalityAPI getPersonalityAPI() {
        return personalityAPI;
    }

    @Override
    public void setPersonality(String personalityId) {
        StubPersonality personality = new StubPersonality();
        personality.id = personalityId;
        this.personalityAPI = personality;
    }

    @Override
    public String getPortraitSprite() {
        return portraitSprite;
    }

    @Override
    public FullName.Gender getGender() {
        return gender;
    }
}
