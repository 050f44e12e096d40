// Stand-in for the game engine's own CharacterDataAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CharacterDataAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import java.util.LinkedHashSet;
import java.util.Set;

public class StubCharacterData implements CharacterDataAPI {
    public Set<String> abilities = new LinkedHashSet<>();
    public MemoryAPI memoryWithoutUpdate = new StubMemory();
    public PersonAPI person;
    public String portraitName;

    @Override
    public Set<String> getAbilities() {
        return abilities;
    }

    @Override
    public void addAbility(String abilityId) {
        abilities.add(abilityId);
    }

    @Override
    public MemoryAPI getMemoryWithoutUpdate() {
        return memoryWithoutUpdate;
    }

    @Override
    public void setPortraitName(String portraitName) {
        this.portraitName = portraitName;
    }

    @Override
    public PersonAPI getPerson() {
        return person;
    }
}
