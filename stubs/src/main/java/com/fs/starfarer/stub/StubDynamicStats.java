// Stand-in for the game engine's own DynamicStatsAPI: named stats created on first use; a stat's value is
// its modifiers applied to base 1, or to the default the caller gives.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.util.DynamicStatsAPI;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubDynamicStats implements DynamicStatsAPI {
    public final Map<String, StatBonus> mods = new LinkedHashMap<>();
    public final Map<String, MutableStat> stats = new LinkedHashMap<>();

    @Override
    public StatBonus getMod(String id) {
        return mods.computeIfAbsent(id, k -> new StatBonus());
    }

    @Override
    public MutableStat getStat(String id) {
        return stats.computeIfAbsent(id, k -> new MutableStat(1f));
    }

    @Override
    public float getValue(String id) {
        return getValue(id, 1f);
    }

    @Override
    public float getValue(String id, float base) {
        MutableStat stat = stats.get(id);
        return stat == null ? base : stat.computeEffective(base);
    }
}
