// Stand-in for the game engine's own PersonalityAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.PersonalityAPI;

public class StubPersonality implements PersonalityAPI {
    public String id;

    /** The game's name of the personality: "Steady" for steady. */
    @Override
    public String getDisplayName() {
        return com.fs.starfarer.api.util.Misc.ucFirst(id);
    }

    @Override
    public String getId() {
        return id;
    }
}
