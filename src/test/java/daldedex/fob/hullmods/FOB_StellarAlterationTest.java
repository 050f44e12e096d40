/*
 * Checks the three Stellar Alteration hull mods: each is offered in the refit picker only for a
 * ship carrying a weapon of its own series, and the halo cannon one applies its on-hit effect only
 * when the firing ship has that mod installed.
 */
package daldedex.fob.hullmods;

import static daldedex.fob.hullmods.HullModShips.ship;
import static daldedex.fob.hullmods.HullModShips.variant;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.stub.StubArmorGrid;
import com.fs.starfarer.stub.StubFluxTracker;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubShip;
import com.fs.starfarer.stub.StubWeapon;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_StellarAlterationTest {
    @BeforeEach
    void setUp() {
        StubGame.start();
    }

    /**
     * Cruiser with a single weapon of the given id, which is what the picker checks look for.
     */
    private StubShip shipWith(String weaponId) {
        StubShip ship = ship("FOB_altered", HullSize.CRUISER);
        StubWeapon weapon = new StubWeapon();
        weapon.id = weaponId;
        ship.allWeapons.add(weapon);
        return ship;
    }

    @Test
    void offeredOnlyWithAWeaponOfItsSeries() {
        StubShip fixg = shipWith("FOB_fixg_medium");
        StubShip halo = shipWith("FOB_halocannon_large");
        StubShip bolt = shipWith("FOB_roaringbolt");
        assertTrue(new FOB_StellarAlteration_FixG().showInRefitScreenModPickerFor(fixg));
        assertTrue(new FOB_StellarAlteration_HC().showInRefitScreenModPickerFor(halo));
        assertTrue(new FOB_StellarAlteration_RB().showInRefitScreenModPickerFor(bolt));
        assertFalse(new FOB_StellarAlteration_HC().showInRefitScreenModPickerFor(fixg));
        assertFalse(new FOB_StellarAlteration_RB().showInRefitScreenModPickerFor(halo));
        // A ship with no weapons at all is not offered the mod.
        assertFalse(new FOB_StellarAlteration_FixG().showInRefitScreenModPickerFor(ship("FOB_bare", HullSize.FRIGATE)));
    }

    @Test
    void haloResonanceNeedsTheModOnTheSource() {
        StubShip target = ship("eagle", HullSize.CRUISER);
        target.armorGrid = new StubArmorGrid(2, 2, 1000f, 100f, 15f);
        // Max flux is set on both the ship and its flux tracker so whichever the effect reads
        // gives 10 000.
        target.maxFlux = 10000f;
        ((StubFluxTracker) target.fluxTracker).maxFlux = 10000f;
        StubShip source = shipWith("FOB_halocannon_large");

        FOB_StellarAlteration_HC.checkOnHitTrigger(source, target);
        // The source carries the weapon but not the hull mod, so the hit changes nothing and the
        // cell keeps its 100 armor.
        assertEquals(100f, target.armorGrid.getArmorValue(1, 1));

        variant(source).hullMods.add("FOB_stellaralteration_hc");
        FOB_StellarAlteration_HC.checkOnHitTrigger(source, target);
        // Once the mod is on the source's variant, the cell drops by 5 to 95 and the target gains
        // 500 hard flux, 5% of its 10 000 max.
        assertEquals(95f, target.armorGrid.getArmorValue(1, 1), 1e-4f);
        assertEquals(500f, ((StubFluxTracker) target.fluxTracker).hardFlux, 1e-4f);
    }
}
