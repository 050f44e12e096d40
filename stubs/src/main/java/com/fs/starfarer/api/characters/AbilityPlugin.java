// Stand-in for the game, com.fs.starfarer.api.characters.AbilityPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.ui.TooltipMakerAPI;

public interface AbilityPlugin {
    void activate();
    boolean isUsable();
    void createTooltip(TooltipMakerAPI p0, boolean p1);
    boolean hasTooltip();
}
