/*
 * Drives FOB_AfogomornKeel frame by frame on a stub destroyer. It checks that a fall below half
 * hull brings back part of the loss, half at once and half over time, only once per combat, and
 * that the hull mod accepts FOB hulls only.
 */
package daldedex.fob.hullmods;

import static daldedex.fob.hullmods.HullModShips.ship;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubShip;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_AfogomornKeelTest {
    @BeforeEach
    void setUp() {
        StubGame.start();
    }

    @Test
    void restoresHullOncePerCombatWhenItFallsBelowHalf() {
        StubShip ship = ship("FOB_keelship", HullSize.DESTROYER);
        ship.maxHitpoints = 1000f;
        ship.hitpoints = 800f;
        FOB_AfogomornKeel keel = new FOB_AfogomornKeel();
        // Six seconds at 800 hull come before the drop, so the fall to 400 happens within a single
        // frame.
        for (int i = 0; i < 60; i++) keel.advanceInCombat(ship, 0.1f);

        ship.hitpoints = 400f;
        keel.advanceInCombat(ship, 0.1f);
        // (|800 - 400| * 0.75 + 1000 * 0.2) * 0.5 = 250 at once ...
        assertEquals(650f, ship.hitpoints, 0.01f);
        // 4.5 s covers the four-second spread with a frame to spare.
        for (int i = 0; i < 45; i++) keel.advanceInCombat(ship, 0.1f);
        // ... and 250 more over four seconds.
        assertEquals(900f, ship.hitpoints, 0.01f);

        // A second fall below half in the same combat gets nothing back.
        ship.hitpoints = 300f;
        for (int i = 0; i < 10; i++) keel.advanceInCombat(ship, 0.1f);
        assertEquals(300f, ship.hitpoints);
    }

    @Test
    void refusesNonFobHulls() {
        FOB_AfogomornKeel keel = new FOB_AfogomornKeel();
        StubShip other = ship("onslaught", HullSize.CAPITAL_SHIP);
        assertFalse(keel.isApplicableToShip(other));
        // The refusal text is the mustfob string from the FOB_hullMod settings category.
        assertEquals(Global.getSettings().getString("FOB_hullMod", "mustfob"), keel.getUnapplicableReason(other));
        assertTrue(keel.isApplicableToShip(ship("FOB_keelship", HullSize.FRIGATE)));
    }
}
