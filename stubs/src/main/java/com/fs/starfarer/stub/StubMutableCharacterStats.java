// Stand-in for the game engine's own MutableCharacterStatsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.util.DynamicStatsAPI;

public class StubMutableCharacterStats implements MutableCharacterStatsAPI {
    public DynamicStatsAPI dynamic;
    public int level;

    @Override
    public DynamicStatsAPI getDynamic() {
        return dynamic;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public boolean hasSkill(String p0) {
        return false;
    }

    @Override
    public void addPoints(int p0) {
    }

    @Override
    public void addStoryPoints(int p0, TextPanelAPI p1, boolean p2) {
    }

    @Override
    public void setSkillLevel(String p0, float p1) {
    }
}
