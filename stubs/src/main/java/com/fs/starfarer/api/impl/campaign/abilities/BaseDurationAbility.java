// Stand-in for the game, com.fs.starfarer.api.impl.campaign.abilities.BaseDurationAbility: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.abilities;

public abstract class BaseDurationAbility extends BaseAbilityPlugin {
    protected abstract void activateImpl();
    protected abstract void applyEffect(float p0, float p1);
    protected abstract void deactivateImpl();
    protected abstract void cleanupImpl();
    public boolean isUsable() { return false; }
    public BaseDurationAbility() {
    }
    public void cleanup() {}
    public void activate() {}
    public void advance(float p0) {}
    public boolean runWhilePaused() { return false; }
}
