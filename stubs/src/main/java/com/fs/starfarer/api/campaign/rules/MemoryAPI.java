// Stand-in for the game, com.fs.starfarer.api.campaign.rules.MemoryAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.rules;

public interface MemoryAPI {
    void set(String p0, Object p1);
    void unset(String p0);
    void set(String p0, Object p1, float p2);
    Object get(String p0);
    boolean contains(String p0);
    float getFloat(String p0);
    float getExpire(String p0);
    boolean getBoolean(String p0);
    String getString(String p0);
    long getLong(String p0);
}
