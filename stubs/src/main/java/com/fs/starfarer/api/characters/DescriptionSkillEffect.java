// Stand-in for the game, com.fs.starfarer.api.characters.DescriptionSkillEffect: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

import java.awt.Color;

public interface DescriptionSkillEffect {
    Color getTextColor();
    String getString();
    String[] getHighlights();
    Color[] getHighlightColors();
}
