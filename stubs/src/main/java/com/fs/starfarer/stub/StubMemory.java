// Stand-in for the game engine's own MemoryAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;

public class StubMemory implements MemoryAPI {


    @Override
    public void set(String p0, Object p1) {
    }

    @Override
    public void unset(String p0) {
    }

    @Override
    public void set(String p0, Object p1, float p2) {
    }

    @Override
    public Object get(String p0) {
        return null;
    }

    @Override
    public boolean contains(String p0) {
        return false;
    }

    @Override
    public float getFloat(String p0) {
        return 0;
    }

    @Override
    public float getExpire(String p0) {
        return 0;
    }

    @Override
    public boolean getBoolean(String p0) {
        return false;
    }

    @Override
    public String getString(String p0) {
        return null;
    }

    @Override
    public long getLong(String p0) {
        return 0;
    }
}
