// Stand-in for the game, com.fs.starfarer.api.characters.SkillSpecAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

import java.util.Set;

public interface SkillSpecAPI {
    boolean hasTag(String p0);
    Set<String> getTags();
    String getSpriteName();
    String getName();
}
