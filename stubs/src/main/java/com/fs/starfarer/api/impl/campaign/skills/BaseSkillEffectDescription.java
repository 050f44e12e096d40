// Stand-in for the game, com.fs.starfarer.api.impl.campaign.skills.BaseSkillEffectDescription: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.skills;

import com.fs.starfarer.api.characters.CustomSkillDescription;
import com.fs.starfarer.api.characters.LevelBasedEffect;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;
import java.awt.Color;

public class BaseSkillEffectDescription implements CustomSkillDescription {
    public void createCustomDescription(MutableCharacterStatsAPI p0, SkillSpecAPI p1, TooltipMakerAPI p2, float p3) {}
    public BaseSkillEffectDescription() {
    }
    /** Sets the description colours and the bullet indent that createCustomDescription uses. */
    public void init(MutableCharacterStatsAPI stats, SkillSpecAPI skill) {
        tc = Misc.getTextColor();
        hc = Misc.getHighlightColor();
        indent = "    ";
    }
    protected Color hc;
    protected String indent;
    protected Color tc;
    public void initElite(MutableCharacterStatsAPI stats, SkillSpecAPI skill) {
        init(stats, skill);
    }
    public String getEffectDescription(float p0) { return null; }
    public String getEffectPerLevelDescription() { return null; }
    public LevelBasedEffect.ScopeDescription getScopeDescription() { return null; }
}
