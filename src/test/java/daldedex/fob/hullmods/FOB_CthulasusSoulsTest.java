/*
 * Runs FOB_CthulasusSouls on an 8000-hull capital with a phase cloak. It checks that each chunk of
 * lost hull releases a soul projectile into the stub combat engine and recharges the cloak, and
 * that healing keeps the loss not yet spent. It also checks that death releases one burst, except
 * while the title screen is the current state. setUp registers the mod plugin and runs a first
 * frame, so full hull is recorded before any test lowers it. tearDown clears the app state so that
 * a title screen set in one test does not carry into the next.
 */
package daldedex.fob.hullmods;

import static daldedex.fob.hullmods.HullModShips.engine;
import static daldedex.fob.hullmods.HullModShips.ship;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubMissile;
import com.fs.starfarer.stub.StubModManager;
import com.fs.starfarer.stub.StubPerson;
import com.fs.starfarer.stub.StubShip;
import com.fs.starfarer.stub.StubShipSystem;
import com.fs.starfarer.title.TitleScreenState;
import daldedex.fob.FOBModPlugin;
import daldedex.fob.scripts.weapons.ai.FOB_SoulGuidingAI;
import com.fs.state.AppDriver;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_CthulasusSoulsTest {
    private final FOB_CthulasusSouls souls = new FOB_CthulasusSouls();
    private StubShip ship;

    @BeforeEach
    void setUp() {
        StubGame.start();
        ((StubModManager) Global.getSettings().getModManager()).modPlugins.add(new FOBModPlugin());
        ship = ship("FOB_soulship", HullSize.CAPITAL_SHIP);
        ship.maxHitpoints = ship.hitpoints = 8000f;
        StubShipSystem cloak = new StubShipSystem();
        ship.phaseCloak = cloak;
        souls.advanceInCombat(ship, 0.1f);
    }

    @AfterEach
    void tearDown() {
        AppDriver.getInstance().currentState = null;
    }

    @Test
    void hullLossReleasesSoulsInsideTheShipAndRechargesThePhaseCloak() {
        // An ally at half hull with a captain is the target the soul's AI should pick.
        StubShip ally = ship("FOB_ally", HullSize.FRIGATE);
        ally.maxHitpoints = 1000f;
        ally.hitpoints = 500f;
        ally.captain = new StubPerson();
        ship.hitpoints = 6800f;
        souls.advanceInCombat(ship, 0.1f);
        // 1200 lost: a soul for 500, one for 600, 100 kept.
        assertEquals(2, engine().projectiles.size());
        // After the release, the cloak's ammo stands at 1.
        assertEquals(1, ship.phaseCloak.getAmmo());
        // Souls spawn within the ship's collision radius.
        assertTrue(engine().projectiles.get(0).getLocation().length() <= ship.collisionRadius);
        // The soul's AI heads for the damaged ally.
        assertSame(ally, ((FOB_SoulGuidingAI) ((StubMissile) engine().projectiles.get(0)).missileAI).getTarget());

        // Healing does not lower the stock: 100 + 700 lost > 700 releases the third.
        ship.hitpoints = 7000f;
        souls.advanceInCombat(ship, 0.1f);
        ship.hitpoints = 6300f;
        souls.advanceInCombat(ship, 0.1f);
        assertEquals(3, engine().projectiles.size());
    }

    @Test
    void deathReleasesABurstOnceButNotOnTheTitleScreen() {
        ship.alive = false;
        souls.advanceInCombat(ship, 0.1f);
        // A second frame while dead adds nothing, so the count reflects a single burst.
        souls.advanceInCombat(ship, 0.1f);
        // round((8000 / 500)^0.8) = 9, so 4 to 9 souls.
        int released = engine().projectiles.size();
        assertTrue(released >= 4 && released <= 9, "released " + released);

        AppDriver.getInstance().currentState = new TitleScreenState();
        StubShip titleShip = ship("FOB_soulship", HullSize.CAPITAL_SHIP);
        titleShip.maxHitpoints = titleShip.hitpoints = 8000f;
        // On the title screen, a first frame at full hull is followed by death.
        souls.advanceInCombat(titleShip, 0.1f);
        titleShip.alive = false;
        souls.advanceInCombat(titleShip, 0.1f);
        // The death on the title screen added no projectiles.
        assertEquals(released, engine().projectiles.size());
    }
}
