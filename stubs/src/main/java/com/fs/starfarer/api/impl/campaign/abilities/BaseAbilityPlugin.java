// Stand-in for the game, com.fs.starfarer.api.impl.campaign.abilities.BaseAbilityPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.abilities;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.characters.AbilityPlugin;
import com.fs.starfarer.api.loading.AbilitySpecAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

/**
 * Keeps the ability's id, the entity that owns it and its spec (from abilities.csv). The engine
 * calls init when the ability is given to an entity, then advance every frame.
 */
public abstract class BaseAbilityPlugin implements AbilityPlugin, EveryFrameScript {
    protected String id;
    protected SectorEntityToken entity;
    protected AbilitySpecAPI spec;

    public void init(String id, SectorEntityToken entity) {
        this.id = id;
        this.entity = entity;
        this.spec = Global.getSettings().getAbilitySpec(id);
    }

    public boolean isUsable() { return true; }
    protected String getActivationText() { return null; }
    public void createTooltip(TooltipMakerAPI tooltip, boolean expanded) {}
    public boolean hasTooltip() { return false; }
    public boolean isDone() { return false; }
    public void activate() {}
    public void advance(float amount) {}
    public boolean runWhilePaused() { return false; }
}
