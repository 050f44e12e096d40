// Stand-in for the game, com.fs.starfarer.api.util.DynamicStatsAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.util;

import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.StatBonus;

public interface DynamicStatsAPI {
    StatBonus getMod(String p0);
    MutableStat getStat(String p0);
    float getValue(String p0);
    float getValue(String p0, float p1);
}
