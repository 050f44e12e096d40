// Stand-in for the game engine's own PersonalityAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.PersonalityAPI;

public class StubPersonality implements PersonalityAPI {
    public String displayName;
    public String id;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getId() {
        return id;
    }
}
