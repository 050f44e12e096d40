// Stand-in for the game, com.fs.starfarer.api.combat.StatBonus: modifiers by id (flat, percent, mult) applied
// to a base value given by the caller: (base + base*percent/100 + flat) * mult.
package com.fs.starfarer.api.combat;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatBonus {
    public final Map<String, Float> flatMods = new LinkedHashMap<>();
    public final Map<String, Float> percentMods = new LinkedHashMap<>();
    public final Map<String, Float> multMods = new LinkedHashMap<>();

    public float computeEffective(float baseValue) {
        return (baseValue + baseValue * getPercentMod() / 100f + getFlatBonus()) * getMultBonus();
    }
    public void modifyFlat(String id, float value) { flatMods.put(id, value); }
    /**
     * The description is dropped in this stub, whereas the game's StatBonus keeps it with the
     * modifier.
     */
    public void modifyFlat(String id, float value, String desc) { flatMods.put(id, value); }
    public void modifyPercent(String id, float value) { percentMods.put(id, value); }
    public void modifyMult(String id, float value) { multMods.put(id, value); }
    public void unmodifyFlat(String id) { flatMods.remove(id); }
    public void unmodify(String id) {
        flatMods.remove(id);
        percentMods.remove(id);
        multMods.remove(id);
    }
    public void unmodify() {
        flatMods.clear();
        percentMods.clear();
        multMods.clear();
    }
    public float getPercentMod() {
        float sum = 0f;
        for (float v : percentMods.values()) sum += v;
        return sum;
    }
    public float getFlatBonus() {
        float sum = 0f;
        for (float v : flatMods.values()) sum += v;
        return sum;
    }
    public float getMultBonus() {
        float mult = 1f;
        for (float v : multMods.values()) mult *= v;
        return mult;
    }
}
