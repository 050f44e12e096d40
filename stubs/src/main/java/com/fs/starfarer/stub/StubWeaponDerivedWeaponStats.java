// Stand-in for the game engine's own WeaponAPI.DerivedWeaponStatsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.WeaponAPI;

public class StubWeaponDerivedWeaponStats implements WeaponAPI.DerivedWeaponStatsAPI {
    public float fluxPerDam;

    @Override
    public float getFluxPerDam() {
        return fluxPerDam;
    }
}
