// Stand-in for the game engine's own PersistentUIDataAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.PersistentUIDataAPI;

public class StubPersistentUIData implements PersistentUIDataAPI {
    public PersistentUIDataAPI.AbilitySlotsAPI abilitySlotsAPI;

    @Override
    public PersistentUIDataAPI.AbilitySlotsAPI getAbilitySlotsAPI() {
        return abilitySlotsAPI;
    }
}
