/*
 * Drives two system AIs through `init` and `advance` against one ship built before each test, then
 * checks the resulting system state and ammo. The chaos latency AI switches the phase slot on or
 * off based on flux level, hard flux, overload or venting, and the PURSUING flag. The SbConfluence
 * AI fires the ship system based on armour remaining and spare charges. Its armour data comes from
 * running one `FOB_BorkenArmor` combat frame over an armour grid, and that frame is run again
 * whenever the cells change.
 */
package daldedex.fob.shipsystems.scripts.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipSystemAPI.SystemState;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript.State;
import com.fs.starfarer.stub.*;
import daldedex.fob.hullmods.FOB_BorkenArmor;
import daldedex.fob.shipsystems.scripts.FOB_SbConfluenceStats;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;

/** The two system AIs, advanced as the game advances them, deciding on stand-in ships. */
class FOB_SystemAITest {
    /**
     * `ship` is rebuilt before each test and is also registered in the engine's ship list; `flux`
     * is its flux tracker, kept here so tests can set flux level and overload.
     */
    StubShip ship;
    StubFluxTracker flux;

    @BeforeEach
    void setUp() {
        // The game is started before the ship is built and added to the engine.
        StubGame.start();
        ship = new StubShip();
        ship.id = "ai";
        ship.alive = true;
        ship.collisionRadius = 60f;
        ship.fluxTracker = flux = new StubFluxTracker();
        StubShipHullSpec spec = new StubShipHullSpec();
        spec.hullId = "FOB_test";
        spec.armorRating = 400f;
        ship.hullSpec = spec;
        ship.variant = new StubShipVariant();
        ((StubCombatEngine) Global.getCombatEngine()).ships.add(ship);
    }

    /**
     * Systems start IDLE; activation shows as a change to ACTIVE.
     */
    static StubShipSystem system(int ammo, int maxAmmo) {
        StubShipSystem system = new StubShipSystem();
        system.ammo = ammo;
        system.maxAmmo = maxAmmo;
        system.state = SystemState.IDLE;
        return system;
    }

    @Test
    void chaosLatencyAiTogglesThePhaseSlotOnWithFluxHeadroomAndOffWhenFull() {
        ship.phaseCloak = system(0, 0);
        FOB_ChaosLatencyAI ai = new FOB_ChaosLatencyAI();
        ai.init(ship, null, new ShipwideAIFlags(), Global.getCombatEngine());
        flux.fluxLevel = 0.3f;
        ship.hardFluxLevel = 0.05f;
        // At 30% flux with 5% hard flux there is headroom, so the AI switches the phase slot on.
        ai.advance(0.3f, null, null, null);
        assertEquals(SystemState.ACTIVE, ship.phaseCloak.getState());

        // At 95% flux the AI switches it back off.
        flux.fluxLevel = 0.95f;
        ai.advance(0.3f, null, null, null);
        assertEquals(SystemState.IDLE, ship.phaseCloak.getState());
    }

    @Test
    void chaosLatencyAiWaitsWithoutHeadroomOrWhileOverloaded() {
        ship.phaseCloak = system(0, 0);
        FOB_ChaosLatencyAI ai = new FOB_ChaosLatencyAI();
        ai.init(ship, null, new ShipwideAIFlags(), Global.getCombatEngine());
        flux.fluxLevel = 0.3f;
        // At 20% hard flux the AI waits, and overload or venting also keeps the slot off.
        ship.hardFluxLevel = 0.2f;
        ai.advance(0.3f, null, null, null);
        assertEquals(SystemState.IDLE, ship.phaseCloak.getState());
        ship.hardFluxLevel = 0f;
        flux.overloadedOrVenting = true;
        ai.advance(0.3f, null, null, null);
        assertEquals(SystemState.IDLE, ship.phaseCloak.getState());
    }

    @Test
    void chaosLatencyAiShieldsWhilePursuingEvenWithoutHeadroom() {
        ship.phaseCloak = system(0, 0);
        ShipwideAIFlags flags = new ShipwideAIFlags();
        // The PURSUING flag makes the AI activate even at 20% hard flux.
        flags.setFlag(ShipwideAIFlags.AIFlags.PURSUING, 1f, null);
        FOB_ChaosLatencyAI ai = new FOB_ChaosLatencyAI();
        ai.init(ship, null, flags, Global.getCombatEngine());
        flux.fluxLevel = 0.3f;
        ship.hardFluxLevel = 0.2f;
        ai.advance(0.3f, null, null, null);
        assertEquals(SystemState.ACTIVE, ship.phaseCloak.getState());
    }

    /** A ship carrying the AOOI armour, its data made by the hull mod's first combat frame. */
    StubArmorGrid armour() {
        // A 6 by 6 grid; in the tests below a cell value of 140 counts as 70% armour, 110 as 55%
        // and 90 as 45%.
        StubArmorGrid grid = new StubArmorGrid(6, 6, 400f, 200f, 15f);
        ship.armorGrid = grid;
        // Square bounds spanning 100 units around the ship's centre.
        ship.exactBounds = new StubBounds(new Vector2f(-50, -50), new Vector2f(50, -50), new Vector2f(50, 50), new Vector2f(-50, 50));
        // One 0.05 s hull mod frame builds the armour data the AI and stats read.
        new FOB_BorkenArmor().advanceInCombat(ship, 0.05f);
        return grid;
    }

    /**
     * Each cell is overwritten, then a frame is re-run so the hull mod's data reflects the new
     * values before the AI advances.
     */
    void setAllCells(StubArmorGrid grid, float value) {
        for (int x = 0; x < 6; x++) for (int y = 0; y < 6; y++) grid.setArmorValue(x, y, value);
        new FOB_BorkenArmor().advanceInCombat(ship, 0.05f);
    }

    @Test
    void sbConfluenceAiFiresWhenArmourRunsLowEvenWithoutPhaseSlot() {
        StubArmorGrid grid = armour();
        ship.system = system(2, 2);
        FOB_SbConfluenceAI ai = new FOB_SbConfluenceAI();
        ai.init(ship, ship.system, new ShipwideAIFlags(), Global.getCombatEngine());

        // With 2 charges, 70% is held back, while 55% fires and leaves 1 charge.
        setAllCells(grid, 140f); // 70% armour: held back
        ai.advance(0.3f, null, null, null);
        assertEquals(SystemState.IDLE, ship.system.getState());

        setAllCells(grid, 110f); // 55%: a spare charge lets it fire at 60% or below
        ai.advance(0.3f, null, null, null);
        assertEquals(SystemState.ACTIVE, ship.system.getState());
        assertEquals(1, ship.system.getAmmo());
    }

    @Test
    void sbConfluenceAiKeepsTheLastChargeUntilBelowHalf() {
        StubArmorGrid grid = armour();
        ship.system = system(1, 2);
        FOB_SbConfluenceAI ai = new FOB_SbConfluenceAI();
        ai.init(ship, ship.system, new ShipwideAIFlags(), Global.getCombatEngine());
        // With one charge left, 55% is held back, while 45% fires.
        setAllCells(grid, 110f);
        ai.advance(0.3f, null, null, null);
        assertEquals(SystemState.IDLE, ship.system.getState());
        setAllCells(grid, 90f);
        ai.advance(0.3f, null, null, null);
        assertEquals(SystemState.ACTIVE, ship.system.getState());
    }

    @Test
    void sbConfluenceSkipsShipsWithoutArmourDataAndUnappliesItsRate() {
        ship.system = system(2, 2);
        FOB_SbConfluenceAI ai = new FOB_SbConfluenceAI();
        ai.init(ship, ship.system, new ShipwideAIFlags(), Global.getCombatEngine());
        // Without armour data the AI stays idle and the stats script leaves the repair rate at 1.
        ai.advance(0.3f, null, null, null);
        assertEquals(SystemState.IDLE, ship.system.getState());
        FOB_SbConfluenceStats stats = new FOB_SbConfluenceStats();
        stats.apply(ship.getMutableStats(), "sb", State.ACTIVE, 1f);
        assertEquals(1f, ship.getMutableStats().getDynamic().getValue("FOB_dynamicStats_reactRepairRate"), 1e-4f);

        // Once armour data exists, `apply` doubles the repair rate and `unapply` restores it to 1.
        armour();
        stats.apply(ship.getMutableStats(), "sb", State.ACTIVE, 1f);
        assertEquals(2f, ship.getMutableStats().getDynamic().getValue("FOB_dynamicStats_reactRepairRate"), 1e-4f);
        stats.unapply(ship.getMutableStats(), "sb");
        assertEquals(1f, ship.getMutableStats().getDynamic().getValue("FOB_dynamicStats_reactRepairRate"), 1e-4f);
    }
}
