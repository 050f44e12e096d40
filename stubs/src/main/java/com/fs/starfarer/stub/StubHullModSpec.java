// Stand-in for the game engine's own HullModSpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.loading.HullModSpecAPI;

public class StubHullModSpec implements HullModSpecAPI {
    public String displayName;
    public String id;
    public java.util.Set<String> tags = new java.util.HashSet<>();
    /** The hull mod's script, created once by the game when it loads the spec. */
    public com.fs.starfarer.api.combat.HullModEffect effect;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    @Override
    public String getId() {
        return id;
    }
}
