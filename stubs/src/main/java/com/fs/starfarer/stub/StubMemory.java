// Stand-in for the game engine's own MemoryAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// A key -> value map; an expiry given with set counts down as the sector advances (advance), then the key goes.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubMemory implements MemoryAPI {
    public Map<String, Object> values = new LinkedHashMap<>();
    public Map<String, Float> expires = new LinkedHashMap<>();

    @Override
    public void set(String key, Object value) {
        values.put(key, value);
        expires.remove(key);
    }

    @Override
    public void unset(String key) {
        values.remove(key);
        expires.remove(key);
    }

    @Override
    public void set(String key, Object value, float expireDays) {
        values.put(key, value);
        expires.put(key, expireDays);
    }

    @Override
    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public float getFloat(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    @Override
    public float getExpire(String key) {
        return expires.getOrDefault(key, 0f);
    }

    @Override
    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    @Override
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    /** Counts expiries down by the days passed and drops the keys whose time is up. */
    public void advance(float days) {
        for (String key : new java.util.ArrayList<>(expires.keySet())) {
            float left = expires.get(key) - days;
            if (left <= 0f) unset(key);
            else expires.put(key, left);
        }
    }

    @Override
    public long getLong(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
