// Stand-in for the game, com.fs.starfarer.api.characters.CharacterStatsSkillEffect: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

public interface CharacterStatsSkillEffect extends LevelBasedEffect {
    void apply(MutableCharacterStatsAPI p0, String p1, float p2);
    void unapply(MutableCharacterStatsAPI p0, String p1);
}
