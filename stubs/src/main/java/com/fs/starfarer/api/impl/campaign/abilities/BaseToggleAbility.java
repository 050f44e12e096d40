// Stand-in for the game, com.fs.starfarer.api.impl.campaign.abilities.BaseToggleAbility: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.abilities;

import com.fs.starfarer.api.Global;

/**
 * Activation state and cooldown: activate switches the ability on (activateImpl) or, when on, off
 * (deactivateImpl, then the spec's cooldown days). While on, advance applies the effect at level 1.
 */
public abstract class BaseToggleAbility extends BaseAbilityPlugin {
    protected boolean turnedOn = false;
    protected float cooldownLeft = 0f;

    protected abstract void activateImpl();
    protected abstract void applyEffect(float amount, float level);
    protected abstract void deactivateImpl();
    protected abstract void cleanupImpl();

    public BaseToggleAbility() {
    }

    public void activate() {
        if (!isUsable()) return;
        turnedOn = !turnedOn;
        if (turnedOn) {
            activateImpl();
        } else {
            applyEffect(0f, 0f);
            deactivateImpl();
            cooldownLeft = spec.getCooldownDays();
        }
    }

    public boolean isUsable() { return cooldownLeft <= 0f; }

    public void advance(float amount) {
        if (turnedOn) {
            applyEffect(amount, 1f);
        } else {
            cooldownLeft = Math.max(0f, cooldownLeft - Global.getSector().getClock().convertToDays(amount));
        }
    }

    /** Switches the ability off and lets it drop what it holds. */
    public void cleanup() {
        turnedOn = false;
        cleanupImpl();
    }

    public boolean runWhilePaused() { return false; }
}
