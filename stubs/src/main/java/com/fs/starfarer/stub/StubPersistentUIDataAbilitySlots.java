// Stand-in for the game engine's own PersistentUIDataAPI.AbilitySlotsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.PersistentUIDataAPI;
import java.util.ArrayList;
import java.util.List;

public class StubPersistentUIDataAbilitySlots implements PersistentUIDataAPI.AbilitySlotsAPI {
    public List<PersistentUIDataAPI.AbilitySlotAPI> currSlots = new ArrayList<>();

    @Override
    public List<PersistentUIDataAPI.AbilitySlotAPI> getCurrSlotsCopy() {
        return new ArrayList<>(currSlots);
    }
}
