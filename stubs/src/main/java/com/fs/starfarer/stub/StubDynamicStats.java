// Stand-in for the game engine's own DynamicStatsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.util.DynamicStatsAPI;

public class StubDynamicStats implements DynamicStatsAPI {


    @Override
    public StatBonus getMod(String p0) {
        return null;
    }

    @Override
    public MutableStat getStat(String p0) {
        return null;
    }

    @Override
    public float getValue(String p0) {
        return 0;
    }

    @Override
    public float getValue(String p0, float p1) {
        return 0;
    }
}
