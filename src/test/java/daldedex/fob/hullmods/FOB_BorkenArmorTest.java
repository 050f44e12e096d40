/*
 * Runs FOB_BorkenArmor on a stub cruiser with a 6 by 6 armour grid. It checks that armour lost in
 * a cell is paid back at a fixed rate up to a factor of the loss, and that the factor follows the
 * armour rating and the Sb Confluence system. It also checks that dead ships get nothing and that
 * the averaging floor waits for eight quiet seconds. The per-ship data only appears after the
 * first frame, so most tests run one frame before they damage a cell. The fulfill-rate stat is
 * scaled to turn averaging off or to make it move cells all the way.
 */
package daldedex.fob.hullmods;

import static daldedex.fob.hullmods.HullModShips.ship;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript;
import com.fs.starfarer.stub.StubArmorGrid;
import com.fs.starfarer.stub.StubBounds;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubShip;
import daldedex.fob.shipsystems.scripts.FOB_SbConfluenceStats;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;

class FOB_BorkenArmorTest {
    private final FOB_BorkenArmor armor = new FOB_BorkenArmor();
    private StubShip ship;
    private StubArmorGrid grid;

    @BeforeEach
    void setUp() {
        StubGame.start();
        ship = ship("FOB_aooiship", HullSize.CRUISER);
        // Armour 400: repair factor 0.7; max cell 200: repaid at 20 per second.
        grid = new StubArmorGrid(6, 6, 400f, 200f, 15f);
        ship.armorGrid = grid;
        ((com.fs.starfarer.stub.StubShipHullSpec) ship.hullSpec).armorRating = 400f;
        ship.collisionRadius = 60f;
        ship.facing = 90f;
        // A 100 by 100 square centred on the ship, which faces 90 degrees.
        ship.exactBounds = new StubBounds(new Vector2f(-50, -50), new Vector2f(50, -50), new Vector2f(50, 50), new Vector2f(-50, 50));
    }

    private void run(float seconds) {
        // Fixed frames of 0.05 s, with the count rounded: run(1f) is 20 frames and run(0.05f) is
        // one.
        for (int i = 0; i < Math.round(seconds / 0.05f); i++) armor.advanceInCombat(ship, 0.05f);
    }

    /** Averaging off, so only the queued repair moves the cell. */
    private void noAveraging() {
        ship.getMutableStats().getDynamic().getStat("FOB_aooiFulfillRate").modifyMult("test", 0f);
    }

    @Test
    void lostArmourIsRepaidAtTheReactionRate() {
        noAveraging();
        // No data exists until the first frame creates it.
        assertNull(FOB_BorkenArmor.getAOOIData(ship));
        run(0.05f);
        assertNotNull(FOB_BorkenArmor.getAOOIData(ship));

        grid.setArmorValue(2, 2, 100f);
        run(1f);
        // One second at 20 per second, starting from 100, gives 120.
        assertEquals(120f, grid.getArmorValue(2, 2), 0.5f);
        run(4f);
        // 0.7 of the 100 lost comes back, no more.
        assertEquals(170f, grid.getArmorValue(2, 2), 0.5f);
    }

    @Test
    void descriptionShowsTheRepairFactorCombatApplies() {
        noAveraging();
        // Grid rating 2000 over base 1000: combat repays 0.3976 of a loss.
        grid.armorRating = 2000f;
        ((com.fs.starfarer.stub.StubShipHullSpec) ship.hullSpec).armorRating = 1000f;
        run(0.05f);
        grid.setArmorValue(2, 2, 100f);
        run(3f);
        // 100 + 0.3976 * 100 = 139.76. At 20 per second, the 39.76 is repaid well within the three
        // seconds.
        assertEquals(139.76f, grid.getArmorValue(2, 2), 0.5f);
        // 0.3976 rounds to 40%, so the tooltip shows the same factor that combat uses.
        assertEquals("40%", armor.getDescriptionParam(3, HullSize.CRUISER, ship));
    }

    @Test
    void sbConfluenceRepairsMoreAndFaster() {
        noAveraging();
        run(0.05f);
        // Applies the system's ACTIVE state once to the ship's stats, at full effect level.
        new FOB_SbConfluenceStats().apply(ship.getMutableStats(), "sb", ShipSystemStatsScript.State.ACTIVE, 1f);
        grid.setArmorValue(2, 2, 100f);
        run(1f);
        // Factor 0.75, rate doubled to 40 per second.
        assertEquals(140f, grid.getArmorValue(2, 2), 0.5f);
        run(4f);
        // 100 + 0.75 * 100 = 175, reached within the next four seconds at 40 per second.
        assertEquals(175f, grid.getArmorValue(2, 2), 0.5f);
    }

    @Test
    void deadShipIsNotRepaired() {
        run(0.05f);
        // The ship dies after its data exists, so only the alive check keeps the cell at 100.
        ship.alive = false;
        grid.setArmorValue(2, 2, 100f);
        run(2f);
        assertEquals(100f, grid.getArmorValue(2, 2));
    }

    @Test
    void heavyDamageStopsTheRepairFloorUntilEightQuietSeconds() {
        // Averaging moves cells all the way to max(average, floor) each 0.1 s; no queued repair.
        ship.getMutableStats().getDynamic().getStat("FOB_aooiFulfillRate").modifyMult("test", 1f / 0.006f);
        run(0.05f);
        // With the repair factor at zero, only averaging can move the cells.
        FOB_BorkenArmor.getAOOIData(ship).setRepairFactor(0f);
        // Every cell is set to 20 of a possible 200, so the average is also 20.
        for (float[] column : grid.getGrid()) java.util.Arrays.fill(column, 20f);
        run(8f);
        // After eight seconds the floor is still held back.
        assertEquals(20f, grid.getArmorValue(0, 0), 0.01f);
        run(2f);
        // Threshold for armour 400: round(-12.4 ln 300 + 130.6)% = 60% of 200.
        assertEquals(120f, grid.getArmorValue(0, 0), 0.01f);
    }

    @Test
    void shipEnteringDamagedGetsTheRepairFloorAfterEightQuietSeconds() {
        ship.getMutableStats().getDynamic().getStat("FOB_aooiFulfillRate").modifyMult("test", 1f / 0.006f);
        for (float[] column : grid.getGrid()) java.util.Arrays.fill(column, 20f);
        // A ship that starts damaged is treated the same way: the 120 floor arrives within ten
        // seconds of the first frame.
        run(10f);
        assertEquals(120f, grid.getArmorValue(0, 0), 0.01f);
    }
}
