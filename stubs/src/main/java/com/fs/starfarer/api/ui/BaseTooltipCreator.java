// Stand-in for the game, com.fs.starfarer.api.ui.BaseTooltipCreator: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.ui;

public class BaseTooltipCreator implements TooltipMakerAPI.TooltipCreator {
    public BaseTooltipCreator() {
    }
    public float getTooltipWidth(Object p0) { return 0; }
    public void createTooltip(TooltipMakerAPI p0, boolean p1, Object p2) {}
    public boolean isTooltipExpandable(Object p0) { return false; }
}
