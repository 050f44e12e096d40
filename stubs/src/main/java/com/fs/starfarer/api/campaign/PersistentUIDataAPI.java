// Stand-in for the game, com.fs.starfarer.api.campaign.PersistentUIDataAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import java.util.List;

public interface PersistentUIDataAPI {
    PersistentUIDataAPI.AbilitySlotsAPI getAbilitySlotsAPI();

    public interface AbilitySlotAPI {
        String getAbilityId();
        void setAbilityId(String p0);
    }

    public interface AbilitySlotsAPI {
        List<PersistentUIDataAPI.AbilitySlotAPI> getCurrSlotsCopy();
    }
}
