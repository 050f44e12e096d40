// Stand-in for the game, com.fs.starfarer.api.characters.MutableCharacterStatsAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.util.DynamicStatsAPI;

public interface MutableCharacterStatsAPI {
    DynamicStatsAPI getDynamic();
    int getLevel();
    boolean hasSkill(String p0);
    void addPoints(int p0);
    void addStoryPoints(int p0, TextPanelAPI p1, boolean p2);
    void setSkillLevel(String p0, float p1);
}
