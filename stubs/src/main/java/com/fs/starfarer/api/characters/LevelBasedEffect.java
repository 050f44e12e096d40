// Stand-in for the game, com.fs.starfarer.api.characters.LevelBasedEffect: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

public interface LevelBasedEffect {
    String getEffectDescription(float p0);
    String getEffectPerLevelDescription();
    LevelBasedEffect.ScopeDescription getScopeDescription();

    public enum ScopeDescription {
        PILOTED_SHIP;
    }
}
