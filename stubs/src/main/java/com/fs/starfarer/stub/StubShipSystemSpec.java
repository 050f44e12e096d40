// Stand-in for the game engine's own ShipSystemSpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipSystemSpecAPI;

public class StubShipSystemSpec implements ShipSystemSpecAPI {
    public String iconSpriteName;
    public String id;
    public float cooldown;

    /**
     * The stats are ignored here; the game applies the ship's system cooldown bonus.
     */
    @Override
    public float getCooldown(MutableShipStatsAPI stats) {
        return cooldown;
    }

    @Override
    public String getIconSpriteName() {
        return iconSpriteName;
    }

    @Override
    public String getId() {
        return id;
    }
}
