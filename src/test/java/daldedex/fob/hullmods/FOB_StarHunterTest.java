/*
 * Checks the Star Hunter hull mod against stub ships from HullModShips: its fixed bonus and
 * description numbers, the flux-driven trade of rate of fire for damage in combat, the size-based
 * damage listener it adds only when built in, and its refusal of other hulls. Each test starts a
 * fresh stub game, and JUnit makes a fresh test instance per test, so the hull mod in the field is
 * new each time.
 */
package daldedex.fob.hullmods;

import static daldedex.fob.hullmods.HullModShips.load;
import static daldedex.fob.hullmods.HullModShips.ship;
import static daldedex.fob.hullmods.HullModShips.stats;
import static daldedex.fob.hullmods.HullModShips.variant;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.listeners.DamageDealtModifier;
import com.fs.starfarer.stub.StubDamage;
import com.fs.starfarer.stub.StubFluxTracker;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubShip;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_StarHunterTest {
    /**
     * Loaded as the game would load it, with a spec whose id is FOB_starhunter, the same id the
     * s-mod test installs in the variant.
     */
    private final FOB_StarHunter hunter = load(new FOB_StarHunter(), "FOB_starhunter");

    @BeforeEach
    void setUp() {
        // ship() registers every ship with the combat engine from Global, so the stub game has to
        // be started before any test builds one.
        StubGame.start();
    }

    @Test
    void fluxTradesRateOfFireForDamage() {
        StubShip ship = ship("FOB_hunter", HullSize.CRUISER);
        hunter.applyEffectsBeforeShipCreation(HullSize.CRUISER, ship.getMutableStats(), "sh");
        assertEquals(10f, stats(ship).hitStrengthBonus.getPercentMod());
        assertEquals("10%, 20%, 10%", hunter.getDescriptionParam(0, HullSize.CRUISER) + ", "
                + hunter.getDescriptionParam(1, HullSize.CRUISER) + ", " + hunter.getDescriptionParam(2, HullSize.CRUISER));

        ((StubFluxTracker) ship.fluxTracker).fluxLevel = 0.5f;
        // At half flux the expected values, 0.9 rate of fire and 1.05 energy damage, are half of
        // the 20% and 10% description figures.
        hunter.advanceInCombat(ship, 0.1f);
        assertEquals(0.9f, stats(ship).ballisticRoFMult.getModifiedValue(), 1e-5f);
        assertEquals(1.05f, stats(ship).energyWeaponDamageMult.getModifiedValue(), 1e-5f);

        // A dead ship keeps its last values.
        ship.alive = false;
        ((StubFluxTracker) ship.fluxTracker).fluxLevel = 1f;
        // With the ship dead, a call at full flux leaves the energy rate of fire at 0.9 from the
        // half-flux call, so a dead ship is not recomputed.
        hunter.advanceInCombat(ship, 0.1f);
        assertEquals(0.9f, stats(ship).energyRoFMult.getModifiedValue(), 1e-5f);
    }

    @Test
    void asSModItHitsBiggerShipsHarder() {
        StubShip plain = ship("FOB_hunter", HullSize.CRUISER);
        hunter.applyEffectsAfterShipCreation(plain, "sh");
        assertTrue(plain.listeners.isEmpty());

        StubShip ship = ship("FOB_hunter", HullSize.CRUISER);
        variant(ship).addPermaMod("FOB_starhunter", true);
        hunter.applyEffectsAfterShipCreation(ship, "sh");
        // Applied twice on purpose: the next check requires that reapplying does not stack a
        // second listener.
        hunter.applyEffectsAfterShipCreation(ship, "sh");
        assertEquals(1, ship.getListeners(DamageDealtModifier.class).size());
        DamageDealtModifier listener = ship.getListeners(DamageDealtModifier.class).get(0);

        StubShip big = ship("onslaught", HullSize.CAPITAL_SHIP);
        big.collisionRadius = 75f;
        StubDamage damage = new StubDamage();
        damage.modifier = new MutableStat(1f);
        // The capital's radius of 75 exceeds the cruiser's default 50 from ship(), so a modifier
        // of 1.0 rises to 1.075 and the listener returns its modifier key.
        assertEquals("FOB_starhunter_sizeDmgBonusKey", listener.modifyDamageDealt(null, big, damage, null, false));
        assertEquals(1.075f, damage.modifier.getModifiedValue(), 1e-5f);

        StubShip small = ship("wolf", HullSize.FRIGATE);
        small.collisionRadius = 30f;
        // A frigate with radius 30, smaller than the attacker's 50, gets no bonus, shown by a null
        // key.
        assertNull(listener.modifyDamageDealt(null, small, new StubDamage(), null, false));
    }

    @Test
    void refusesNonFobHulls() {
        StubShip other = ship("eagle", HullSize.CRUISER);
        assertFalse(hunter.isApplicableToShip(other));
        // The reason text comes from the settings lookup, so the test compares against that lookup
        // rather than a literal string.
        assertEquals(Global.getSettings().getString("FOB_hullMod", "mustfob"), hunter.getUnapplicableReason(other));
    }
}
