// Stand-in for the game engine's own CharacterCreationData: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.CharacterCreationData;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import java.util.ArrayList;
import java.util.List;

public class StubCharacterCreationData implements CharacterCreationData {
    public PersonAPI person;
    /** Spec ids of the new game's starting fleet, in order. */
    public List<String> startingFleet = new ArrayList<>();

    @Override
    public void addStartingFleetMember(String specId, FleetMemberType type) {
        // Only the spec id is kept; the member type is dropped.
        startingFleet.add(specId);
    }

    @Override
    public PersonAPI getPerson() {
        return person;
    }
}
