// Stand-in for the game, com.fs.starfarer.api.impl.campaign.abilities.BaseAbilityPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.abilities;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.characters.AbilityPlugin;
import com.fs.starfarer.api.loading.AbilitySpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

public abstract class BaseAbilityPlugin implements AbilityPlugin, EveryFrameScript {
    public boolean isUsable() { return false; }
    protected String getActivationText() { return null; }
    public void createTooltip(TooltipMakerAPI p0, boolean p1) {}
    public boolean hasTooltip() { return false; }
    protected AbilitySpecAPI spec;
    public boolean isDone() { return false; }
    public void activate() {}
    public void advance(float p0) {}
    public boolean runWhilePaused() { return false; }
}
