// Stand-in for the game, com.fs.starfarer.api.combat.MutableStat: a base value and its modifiers by id
// (flat, percent, mult), computed as (base + base*percent/100 + flat) * mult.
package com.fs.starfarer.api.combat;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutableStat {
    public float base;
    public final Map<String, Float> flatMods = new LinkedHashMap<>();
    public final Map<String, Float> percentMods = new LinkedHashMap<>();
    public final Map<String, Float> multMods = new LinkedHashMap<>();
    public float modified;

    public MutableStat() {}
    public MutableStat(float base) { this.base = base; this.modified = base; }
    /** Sets the base and brings {@code modified} up to date. */
    public void setBaseValue(float base) { this.base = base; recompute(); }

    public void modifyPercent(String id, float value) { percentMods.put(id, value); recompute(); }
    public void modifyMult(String id, float value) { multMods.put(id, value); recompute(); }
    public void modifyFlat(String id, float value) { flatMods.put(id, value); recompute(); }
    public void unmodify(String id) {
        flatMods.remove(id);
        percentMods.remove(id);
        multMods.remove(id);
        recompute();
    }
    public float getModifiedValue() { recompute(); return modified; }

    /** The modifiers applied to another base value, as the dynamic stats do with their defaults. */
    public float computeEffective(float baseValue) {
        float flat = 0f, percent = 0f, mult = 1f;
        for (float v : flatMods.values()) flat += v;
        for (float v : percentMods.values()) percent += v;
        for (float v : multMods.values()) mult *= v;
        return (baseValue + baseValue * percent / 100f + flat) * mult;
    }

    private void recompute() { modified = computeEffective(base); }
}
