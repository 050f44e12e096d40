// Stand-in for the game engine's own SkillSpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.SkillSpecAPI;
import java.util.LinkedHashSet;
import java.util.Set;

public class StubSkillSpec implements SkillSpecAPI {
    public Set<String> tags = new LinkedHashSet<>();
    public String spriteName;
    public String name;

    @Override
    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    @Override
    public Set<String> getTags() {
        return tags;
    }

    @Override
    public String getSpriteName() {
        return spriteName;
    }

    @Override
    public String getName() {
        return name;
    }
}
