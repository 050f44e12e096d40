// Stand-in for the game engine's own MutableCharacterStatsAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Skills are kept as id -> level; a skill is held while its level is above 0. Applying a skill's effects is left to
// the caller (the engine does it on its own refresh; tests call the effect classes).
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.util.DynamicStatsAPI;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubMutableCharacterStats implements MutableCharacterStatsAPI {
    public DynamicStatsAPI dynamic = new StubDynamicStats();
    public int level;
    public Map<String, Float> skillLevels = new LinkedHashMap<>();
    public int points;
    public int storyPoints;

    @Override
    public DynamicStatsAPI getDynamic() {
        return dynamic;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public boolean hasSkill(String skillId) {
        return skillLevels.getOrDefault(skillId, 0f) > 0f;
    }

    @Override
    public void addPoints(int amount) {
        points += amount;
    }

    /**
     * The text panel and the message flag are ignored, so no message is ever shown.
     */
    @Override
    public void addStoryPoints(int amount, TextPanelAPI textPanel, boolean withMessage) {
        storyPoints += amount;
    }

    @Override
    public void setSkillLevel(String skillId, float level) {
        skillLevels.put(skillId, level);
    }
}
