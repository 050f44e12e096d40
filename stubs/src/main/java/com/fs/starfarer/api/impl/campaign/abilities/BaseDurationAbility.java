// Stand-in for the game, com.fs.starfarer.api.impl.campaign.abilities.BaseDurationAbility: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.abilities;

import com.fs.starfarer.api.Global;

/**
 * Activation state and cooldown: activate turns the ability on (activateImpl) when usable; it stays
 * on for the spec's duration days (applyEffect at level 1), then turns off (applyEffect at level 0,
 * deactivateImpl) and cools down for the spec's cooldown days.
 */
public abstract class BaseDurationAbility extends BaseAbilityPlugin {
    protected boolean turnedOn = false;
    protected float activeDaysElapsed = 0f;
    protected float cooldownLeft = 0f;

    protected abstract void activateImpl();
    protected abstract void applyEffect(float amount, float level);
    protected abstract void deactivateImpl();
    protected abstract void cleanupImpl();

    public BaseDurationAbility() {
    }

    public boolean isUsable() {
        return !turnedOn && cooldownLeft <= 0f;
    }

    public void activate() {
        if (!isUsable()) return;
        turnedOn = true;
        activeDaysElapsed = 0f;
        activateImpl();
    }

    public void advance(float amount) {
        float days = Global.getSector().getClock().convertToDays(amount);
        if (!turnedOn) {
            cooldownLeft = Math.max(0f, cooldownLeft - days);
            return;
        }
        activeDaysElapsed += days;
        if (activeDaysElapsed < spec.getDurationDays()) {
            // The level here is only 1 or 0; the game ramps it over the spec's activation and
            // deactivation days.
            applyEffect(amount, 1f);
        } else {
            turnOff(amount);
        }
    }

    private void turnOff(float amount) {
        turnedOn = false;
        applyEffect(amount, 0f);
        deactivateImpl();
        cooldownLeft = spec.getCooldownDays();
    }

    /** Turns an active ability off at once and lets it drop what it holds. */
    public void cleanup() {
        if (turnedOn) turnOff(0f);
        cleanupImpl();
    }

    public boolean runWhilePaused() { return false; }
}
