// Stand-in for the game, com.fs.starfarer.api.util.WeightedRandomPicker: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WeightedRandomPicker<T> implements Cloneable {
    protected List<T> items = new ArrayList<>();
    protected List<Float> weights = new ArrayList<>();
    protected Random random = new Random();

    public WeightedRandomPicker() {
    }
    public void add(T item, float weight) {
        items.add(item);
        weights.add(weight);
    }
    /** An item drawn with chance in proportion to its weight; null when empty. */
    public T pick() {
        int index = pickIndex();
        return index < 0 ? null : items.get(index);
    }
    public void add(T item) { add(item, 1f); }
    public boolean isEmpty() { return items.isEmpty(); }
    public T pickAndRemove() {
        int index = pickIndex();
        if (index < 0) return null;
        weights.remove(index);
        return items.remove(index);
    }

    protected int pickIndex() {
        if (items.isEmpty()) return -1;
        float total = 0f;
        for (float weight : weights) total += weight;
        float roll = random.nextFloat() * total;
        for (int i = 0; i < items.size(); i++) {
            roll -= weights.get(i);
            if (roll < 0f) return i;
        }
        return items.size() - 1;
    }
}
