/*
 * Each call to advance decides whether the phase cloak should be on, and then toggles it when the
 * wanted state differs from the current one. The cloak is read from the ship in init, so init must
 * run before advance. No check runs while the ship is overloaded or venting, or while the cloak
 * cools down. Checks are spaced by a short random interval. The wanted state comes from the share
 * of soft flux and from the ship's AI flags, with looser limits for staying on than for turning
 * on.
 */
package daldedex.fob.shipsystems.scripts.ai;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.ShipSystemAIScript;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.util.IntervalUtil;

import org.lwjgl.util.vector.Vector2f;

/**
 * Drives the ship's phase cloak slot by toggling it on or off from flux levels and AI flags.
 */
public class FOB_ChaosLatencyAI implements ShipSystemAIScript {
    private ShipAPI ship;
    private ShipwideAIFlags flags;
    private ShipSystemAPI system;

    private IntervalUtil checkInter;

    @Override
    public void init(ShipAPI ship, ShipSystemAPI system, ShipwideAIFlags flags, CombatEngineAPI engine) {
        this.ship = ship;
        this.flags = flags;
        // The state checks in advance read the ship's phase cloak, not the system argument.
        this.system = ship.getPhaseCloak();

        // IntervalUtil picks a new random length between 0.1 and 0.3 seconds for each cycle, so
        // checks run a few times per second.
        checkInter = new IntervalUtil(0.1f, 0.3f);
    }

    @Override
    public void advance(float amount, Vector2f missileDangerDir, Vector2f collisionDangerDir, ShipAPI target) {
        if (ship.getFluxTracker().isOverloadedOrVenting())
            return;

        // Both early returns come before the timer advances, so time spent overloaded, venting or
        // cooling down does not count toward the next check.
        if (system.isCoolingDown())
            return;

        checkInter.advance(amount);
        if (!checkInter.intervalElapsed())
            return;

        boolean shouldBeActive = false;

        boolean currentActive = system.isActive();
        FluxTrackerAPI fluxTracker = ship.getFluxTracker();
        float fluxLevel = fluxTracker.getFluxLevel();
        float hardFluxLevel = ship.getHardFluxLevel();
        // Total flux minus hard flux is the soft share; above 90% total flux this rule never asks
        // for the cloak.
        if (fluxLevel < 0.9f) {
            // Turning on needs soft flux to be at least 20% above hard flux, for example flux 0.5
            // and hard 0.25 gives 0.25 ≥ 0.2. Once on, the cloak stays on while any soft flux
            // beyond 0.01 remains, which stops it flickering near the limit.
            if (!currentActive && fluxLevel - hardFluxLevel >= 0.2f)
                shouldBeActive = true;
            if (currentActive && fluxLevel - hardFluxLevel > 0.01f)
                shouldBeActive = true;
        }

        // Each flag below can only set shouldBeActive to true, never clear it, so the most
        // permissive rule wins; active thresholds are looser than activation ones.
        if (flags.hasFlag(ShipwideAIFlags.AIFlags.PURSUING)) {
            // While pursuing with the cloak off, flux 0.7 does not turn it on because 0.7 ≥ 0.6,
            // but if it is already on it stays on up to 0.9.
            if (currentActive && fluxLevel < 0.9f)
                shouldBeActive = true;
            else if (!currentActive && fluxLevel < 0.6f)
                shouldBeActive = true;
        }
        if (flags.hasFlag(ShipwideAIFlags.AIFlags.RUN_QUICKLY) || flags.hasFlag(ShipwideAIFlags.AIFlags.TURN_QUICKLY)) {
            if (currentActive && fluxLevel < 0.9f)
                shouldBeActive = true;
            else if (!currentActive && fluxLevel < 0.5f)
                shouldBeActive = true;
        }
        // Backing off uses the tightest limits: it turns the cloak on only below 30% flux and
        // keeps it on only below 60%.
        if (flags.hasFlag(ShipwideAIFlags.AIFlags.BACKING_OFF)) {
            if (currentActive && fluxLevel < 0.6f)
                shouldBeActive = true;
            else if (!currentActive && fluxLevel < 0.3f)
                shouldBeActive = true;
        }

        if (shouldBeActive) {
            // A toggle is sent only from IDLE to turn on, or from ACTIVE to turn off, so no
            // command is given while the cloak is changing state.
            if (system.getState() == ShipSystemAPI.SystemState.IDLE)
                ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
        }
        else if (system.getState() == ShipSystemAPI.SystemState.ACTIVE)
            ship.giveCommand(ShipCommand.TOGGLE_SHIELD_OR_PHASE_CLOAK, null, 0);
    }
}
