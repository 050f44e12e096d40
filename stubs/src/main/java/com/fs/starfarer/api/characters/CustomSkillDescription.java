// Stand-in for the game, com.fs.starfarer.api.characters.CustomSkillDescription: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

public interface CustomSkillDescription extends LevelBasedEffect {
    void createCustomDescription(MutableCharacterStatsAPI p0, SkillSpecAPI p1, TooltipMakerAPI p2, float p3);
}
