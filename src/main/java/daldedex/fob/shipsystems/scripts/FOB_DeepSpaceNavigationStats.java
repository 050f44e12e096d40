/*
 * Runs a phase-style ship system. While the system is in IN or ACTIVE, the ship is phased, faded
 * toward 20% opacity, sped up in time by up to 3x and given small mobility bonuses, all scaled by
 * effect level. apply runs on each unpaused frame and branches on the system state; on the first
 * IN/ACTIVE frame it plays a ripple and, at deep level 7, repairs disabled weapons and engines.
 * During OUT, above effect level 0.5, the ship is unphased but takes reduced hull and armor
 * damage. Three instance flags make the start effect, the out effect and unapply run once per
 * cycle; unapply clears them and recomputes the phase cloak cooldown.
 */
package daldedex.fob.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipSystemSpecAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.RippleDistortion;
import org.dark.shaders.distortion.WaveDistortion;

import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.scripts.utils.fobs.DeepAwareness;

public class FOB_DeepSpaceNavigationStats extends BaseShipSystemScript {

    /**
     * Dynamic stat key read by tweakSystem; its value multiplies the phase cloak spec's base
     * cooldown.
     */
    public static final String DSN_COOLDOWN_MULTIPLIER = "FOB_dsn_cd";
    /**
     * Opacity at full effect level; apply interpolates from 1 at level 0 down to this value at
     * level 1.
     */
    public static final float SHIP_ALPHA_MULT = 0.2f;
    public static final float VULNERABLE_FRACTION = 0f;
    /**
     * Time multiplier at full effect; at effect level 0.5 apply gives 1 + 2 * 0.5 = 2.
     */
    public static final float MAX_TIME_MULT = 3f;
    /**
     * Jitter color used during OUT while effect level is above 0.5.
     */
    public static final Color JITTER_COLOR = new Color(25, 255, 255);
    public static final float DEFAULT_REGEN_RATE = 0.05f; // base regen rate used by getRegenOverride

    /**
     * Set once unapply has run in COOLDOWN/IDLE, so later idle frames skip it; cleared when the
     * next activation starts.
     */
    private boolean isUnapplied = false; // only for applying once
    /**
     * Set on the first IN/ACTIVE frame; cleared by unapply so the next activation replays the
     * ripple and the level-7 repairs.
     */
    private boolean isStarted = false; // only for applying once
    /**
     * Set when the OUT wave plays; cleared by unapply.
     */
    private boolean isShowOut = false; // only for applying once

    /**
     * Returns -1 unless the bonus-adjusted regen rate exceeds DEFAULT_REGEN_RATE; otherwise
     * returns a rate blended from the percent and flat bonuses.
     */
    public float getRegenOverride(ShipAPI ship) {
        float percentage = ship.getMutableStats().getSystemRegenBonus().getPercentMod();
        float percentFraction = percentage / 100f;
        float flatBonus = ship.getMutableStats().getSystemRegenBonus().getFlatBonus();
        // Default rate after the percent and flat regen bonuses; example: +100% and no flat gives
        // 2 * 0.05 = 0.1.
        float rawCompute = (1 + percentFraction) * DEFAULT_REGEN_RATE + flatBonus;

        //we want to display the flat buff if active
        //we can do this by scaling the percentage modification
        //by the amount added by the flat modifier
        if (rawCompute - DEFAULT_REGEN_RATE > 0) {
            final float mult = 0.5f;

            // Example with +100% and flat 0: ((0.5 * 1 + 1) * 0.05 + 0) / 2 = 0.0375; with 0% and
            // flat 0.05: (0.05 - 0.5 * 0.05) / 1 = 0.025.
            return (((mult * percentFraction) + 1) * DEFAULT_REGEN_RATE + (mult - 1) * flatBonus) / (percentFraction + 1);
        } else {
            return -1f;
        }
    }

    /**
     * Sets the phase cloak cooldown to the spec's base cooldown times the dynamic stat; does
     * nothing when the ship has no phase cloak or the cloak has no spec.
     */
    private void tweakSystem(MutableShipStatsAPI stats, ShipAPI ship) {
        if (null == ship.getPhaseCloak()) {
            return;
        }
        ShipSystemAPI system = ship.getPhaseCloak();
        if (null == system.getSpecAPI()) {
            return;
        }
        ShipSystemSpecAPI phaseCloakSpec = system.getSpecAPI();
        // The no-argument unmodify clears every modifier on the cooldown bonus, not only those
        // under one id.
        stats.getPhaseCloakCooldownBonus().unmodify();
        float cooldownMult = ship.getMutableStats().getDynamic().getValue(DSN_COOLDOWN_MULTIPLIER);
        system.setCooldown(phaseCloakSpec.getCooldown(null) * cooldownMult);
    }

    /**
     * Shows a status line for the player ship with the rounded time multiplier; falls back to the
     * ship system when there is no phase cloak, and shows nothing at effect level 0.
     */
    private void maintainStatus(CombatEngineAPI engine, ShipAPI playerShip, float effectLevel, float timeMultiplier) {
        ShipSystemAPI cloak = playerShip.getPhaseCloak();
        if (cloak == null) {
            cloak = playerShip.getSystem();
        }
        if (cloak == null) {
            return;
        }

        if (effectLevel > 0) {
            engine.maintainStatusForPlayerShip(
                    this,
                    cloak.getSpecAPI().getIconSpriteName(),
                    cloak.getDisplayName(),
                    Constants.i18n_system.get("deepSpaceNavi_Status") + Misc.getRoundedValue(timeMultiplier),
                    false
            );
        }
    }

    @Override
    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
        if (!(stats.getEntity() instanceof ShipAPI)) {
            return;
        }
        CombatEngineAPI engine = Global.getCombatEngine();
        if (engine == null) {
            return;
        }

        ShipAPI ship = (ShipAPI) stats.getEntity();
        // Decides below whether the status line and the low-pass sound filter are applied.
        boolean player = ship == engine.getPlayerShip();
        // Suffixing the ship id keeps modifier keys distinct per ship; the COOLDOWN/IDLE path
        // passes this suffixed id to unapply, so the same keys are removed.
        id = id + "_" + ship.getId();
        float shipTimeMult;
        int level;
        if (engine.isPaused()) {
            return;
        }
        // Cooldown and idle strip the buffs once per cycle and return before the alpha, time and
        // mobility code below, so nothing is reapplied.
        if (state == State.COOLDOWN || state == State.IDLE) {
            if (!isUnapplied) {
                unapply(stats, id);
                isUnapplied = true;
            }
            return;
        } else {
            // Deep level from the captain and, if the ship has a fleet member, that member's fleet
            // commander; reused for the level-7 repairs and the level-4 effect.
            level = DeepAwareness.getDeepLevel(ship.getCaptain(), ship.getFleetMember() != null ? ship.getFleetMember().getFleetCommander() : null);
            if (state == State.IN || state == State.ACTIVE) {
                if (!isStarted) {
                    // play effect on activation
                    isStarted = true;
                    isUnapplied = false;
                    RippleDistortion ripple = new RippleDistortion(ship.getLocation(), ship.getVelocity());
                    ripple.flip(true);
                    ripple.setFrameRate(150f);
                    ripple.setSize(ship.getCollisionRadius() * 1.2f);
                    ripple.setIntensity(20f);
                    ripple.fadeOutSize(0.6f);
                    ripple.fadeInIntensity(0.8f);
                    DistortionShader.addDistortion(ripple);
                    // Only at deep level 7, once per activation: disabled weapons and engines are
                    // repaired; permanently disabled, decorative, system-slot and station-module
                    // weapons are skipped.
                    if (level == 7) {
                        for (WeaponAPI weapon : ship.getAllWeapons()){
                            if(weapon.isPermanentlyDisabled() || weapon.isDecorative() || weapon.getSlot().isSystemSlot() || weapon.getSlot().isDecorative() || weapon.getSlot().isStationModule()){
                                continue;
                            }
                            if(weapon.isDisabled()){
                                weapon.repair();
                            }
                        }
                        ShipEngineControllerAPI engineController = ship.getEngineController();
                        for (ShipEngineControllerAPI.ShipEngineAPI eng : engineController.getShipEngines()){
                            if(eng.isPermanentlyDisabled()){
                                continue;
                            }
                            if(eng.isDisabled()){
                                eng.repair();
                            }
                        }
                    }
                }
                // The ship stays phased for all of IN and ACTIVE.
                ship.setPhased(true);
            } else if (state == State.OUT) {
                // First half of OUT: the ship is unphased while still faded and takes less hull
                // and armor damage; effectLevel 0.9 gives 0.1 / 0.5 = 0.2 and 0.55 gives 0.9,
                // while 0.95 and above hit the 0.1 floor.
                if (effectLevel > 0.5f) {
                    ship.setPhased(false);
                    float damageReductionLevel = Math.max(0.1f, (1 - effectLevel) / 0.5f);
                    stats.getHullDamageTakenMult().modifyMult(id, damageReductionLevel);
                    stats.getArmorDamageTakenMult().modifyMult(id, damageReductionLevel);
                    ship.setJitter(id, JITTER_COLOR, 0.3F, 5, ship.getCollisionRadius() * 0.4f);
                }
                else {
                    // Below 0.5 the ship is phased again; the damage multipliers keep their last
                    // value until unapply clears them.
                    ship.setPhased(true);
                }
                // play effect on out start
                if (!isShowOut) {
                    // Wave is shown on the first OUT frame only, guarded by isShowOut.
                    WaveDistortion ripple = new WaveDistortion(ship.getLocation(), ship.getVelocity());
                    ripple.setSize(ship.getCollisionRadius() * 2f);
                    ripple.setIntensity(5f);
                    ripple.fadeInSize(0.2f);
                    ripple.fadeOutIntensity(0.4f);
                    DistortionShader.addDistortion(ripple);
                    isShowOut = true;
                }
            }
        }

        // At effectLevel 1 alpha is 1 - 0.8 = 0.2; at 0.5 it is 0.6.
        ship.setExtraAlphaMult(1 - (1 - SHIP_ALPHA_MULT) * effectLevel);
        ship.setApplyExtraAlphaToEngines(true);
        shipTimeMult = 1f + ((MAX_TIME_MULT - 1f) * effectLevel);

        //apply buffs
        stats.getTimeMult().modifyMult(id, shipTimeMult);
        // The level 4 effect, reapplied every frame from level 4 up (deep levels are cumulative).
        // unapply removes it under the same level check.
        if (level >= 4) {
            DeepAwareness.applyEffect(stats, 4);
        }
        // Status text and the sound filter apply only when the player is flying this ship.
        if (player) {
            maintainStatus(engine, ship, effectLevel, shipTimeMult);
            Global.getSoundPlayer().applyLowPassFilter(0.75f, 0.25f);
        }

        // Mobility bonuses scale linearly with effect level; at full effect max speed gets +5 flat
        // and +8%.
        stats.getMaxTurnRate().modifyFlat(id, 2f * effectLevel);
        stats.getMaxTurnRate().modifyPercent(id, 10f * effectLevel);
        stats.getTurnAcceleration().modifyFlat(id, 3f * effectLevel);
        stats.getTurnAcceleration().modifyPercent(id, 10f * effectLevel);
        stats.getMaxSpeed().modifyFlat(id, 5f * effectLevel);
        stats.getMaxSpeed().modifyPercent(id, 8f * effectLevel);
        stats.getAcceleration().modifyFlat(id, 5f * effectLevel);
        stats.getAcceleration().modifyPercent(id, 10f * effectLevel);
        stats.getDeceleration().modifyFlat(id, 5f * effectLevel);
        stats.getDeceleration().modifyPercent(id, 10f * effectLevel);
        // Runs on every IN/ACTIVE/OUT frame, but given the phase settings above it acts only
        // during OUT frames with effect level above 0.5.
        runVentAssistance(ship);

    }

    /**
     * Issues VENT_FLUX when any of three conditions holds: backing off with no incoming damage,
     * hard flux above 80%, or safe from danger for over 5 seconds with hard flux above 20%. Ships
     * without a ship AI, or that are phased, are skipped.
     */
    private void runVentAssistance(ShipAPI ship) {
        // lets the AI vent while the ship is not phased
        if (ship.getShipAI() != null && !ship.isPhased()) {
            ShipwideAIFlags flags = ship.getAIFlags();
            boolean forceVenting = false;
            float hardFluxLevel = ship.getHardFluxLevel();
            //if we're backing off and no damage is incoming
            if (flags.hasFlag(ShipwideAIFlags.AIFlags.BACKING_OFF)
                    && !flags.hasFlag(ShipwideAIFlags.AIFlags.HAS_INCOMING_DAMAGE)) {
                forceVenting = true;
            }
            //if our hard flux is too high, force venting regardless of situation
            if (hardFluxLevel > 0.8f) {
                forceVenting = true;
            }
            if (!flags.hasFlag(ShipwideAIFlags.AIFlags.HAS_INCOMING_DAMAGE)
                    && flags.hasFlag(ShipwideAIFlags.AIFlags.SAFE_FROM_DANGER_TIME)) {
                float safeFromDangerTime = (float) flags.getCustom(ShipwideAIFlags.AIFlags.SAFE_FROM_DANGER_TIME);
                if (safeFromDangerTime > 5f && hardFluxLevel > 0.2f) {
                    //if we've been safe from danger for 5 seconds and HFL is above 20%
                    forceVenting = true;
                }
            }
            if (forceVenting) {
                ship.giveCommand(ShipCommand.VENT_FLUX, null, 0);
            }
        }
    }

    @Override
    public void unapply(MutableShipStatsAPI stats, String id) {

        // Removes each stat modifier apply sets under this id, including the OUT damage
        // reductions.
        stats.getTimeMult().unmodify(id);
        stats.getMaxSpeed().unmodify(id);
        stats.getMaxTurnRate().unmodify(id);
        stats.getTurnAcceleration().unmodify(id);
        stats.getAcceleration().unmodify(id);
        stats.getDeceleration().unmodify(id);
        stats.getHullDamageTakenMult().unmodify(id);
        stats.getArmorDamageTakenMult().unmodify(id);
        // Reset so the next activation replays the start ripple, the repairs and the out wave.
        isStarted = false;
        isShowOut = false;

        // The ship is fetched only after the stat modifiers are cleared, so a null entity still
        // gets those removed.
        ShipAPI ship = (ShipAPI) stats.getEntity();
        if (ship == null) {
            return;
        }
        int level = DeepAwareness.getDeepLevel(ship.getCaptain(), ship.getFleetMember() != null ? ship.getFleetMember().getFleetCommander() : null);
        if (level >= 4) {
            DeepAwareness.unapplyEffect(stats, 4);
        }
        // Cooldown is recomputed here, so a changed dynamic multiplier takes effect at the end of
        // each use.
        tweakSystem(stats, ship);
        ship.setPhased(false);
        // Restores full opacity after the fade set in apply.
        ship.setExtraAlphaMult(1.0F);

    }

}
