// Stand-in for the game engine's own PersistentUIDataAPI.AbilitySlotAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.PersistentUIDataAPI;

public class StubPersistentUIDataAbilitySlot implements PersistentUIDataAPI.AbilitySlotAPI {
    public String abilityId;

    @Override
    public String getAbilityId() {
        return abilityId;
    }

    @Override
    public void setAbilityId(String p0) {
        this.abilityId = p0;
    }
}
