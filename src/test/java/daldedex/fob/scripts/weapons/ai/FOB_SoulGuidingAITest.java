/*
 * Tests FOB_SoulGuidingAI, the AI of a soul missile that seeks a damaged ally and repairs it on
 * arrival. It picks targets among the engine's ships. In these tests a FOB_ship hull is chosen,
 * while an other_ship hull and the firing source are not. On arrival the AI restores missing hull
 * and raises armour cells around the impact, then removes the missile from the engine. Each test
 * builds a fresh engine with the source ship already registered.
 */
package daldedex.fob.scripts.weapons.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.stub.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The soul missile's AI, advanced every frame as the engine advances a missile AI. */
class FOB_SoulGuidingAITest {
    StubCombatEngine engine;
    StubShip source;

    @BeforeEach
    void setUp() {
        StubGame.start();
        engine = (StubCombatEngine) Global.getCombatEngine();
        // The source is at full hull, so damage alone would not make it a target.
        source = ally("FOB_source", 1000f);
    }

    /**
     * An ally whose hull id decides whether it can be picked. Every cell of its 5x5 armour grid is
     * set to 50, and the ship is registered with the engine.
     */
    StubShip ally(String hullId, float hp) {
        StubShip ship = new StubShip();
        ship.alive = true;
        ship.maxHitpoints = 1000f;
        ship.hitpoints = hp;
        ship.collisionRadius = 5f;
        ship.facing = 90f;
        StubShipHullSpec hull = new StubShipHullSpec();
        hull.hullId = hullId;
        ship.hullSpec = hull;
        ship.captain = new StubPerson();
        StubArmorGrid grid = new StubArmorGrid(5, 5, 500f, 100f, 2f);
        grid.entity = ship;
        for (float[] column : grid.grid) java.util.Arrays.fill(column, 50f);
        ship.armorGrid = grid;
        engine.ships.add(ship);
        return ship;
    }

    /**
     * A soul fired by the source. It is registered with the engine so that its removal on arrival
     * can be checked.
     */
    StubMissile soul() {
        StubMissile soul = new StubMissile();
        soul.source = source;
        soul.maxFlightTime = 10f;
        soul.maxSpeed = 400f;
        soul.maxTurnRate = 180f;
        soul.collisionRadius = 10f;
        engine.projectiles.add(soul);
        return soul;
    }

    @Test
    void soulHealsTheMissingHullAndNearbyArmourOfADamagedAllyOnArrival() {
        StubShip damaged = ally("FOB_ship", 850f);
        StubMissile soul = soul();
        FOB_SoulGuidingAI ai = new FOB_SoulGuidingAI(soul, source);
        assertSame(damaged, ai.getTarget()); // the source itself is never picked
        // A single frame is enough to reach and heal the ally.
        ai.advance(0.1f);
        assertEquals(1000f, damaged.hitpoints); // +150, not the full 200
        // The highest armour cell marks where the heal was centred.
        float most = 0f;
        for (float[] column : ((StubArmorGrid) damaged.armorGrid).grid) for (float cell : column) most = Math.max(most, cell);
        assertEquals(60f, most, 0.01f); // the cell under the soul gains 10% of 100, those around it less

        // The soul is spent: it is taken out of the engine's projectiles after healing.
        assertFalse(engine.projectiles.contains(soul));
    }

    @Test
    void soulHeadsForTheOnlyDamagedArmourCell() {
        StubShip damaged = ally("FOB_ship", 850f);
        damaged.collisionRadius = 50f;
        float[][] grid = ((StubArmorGrid) damaged.armorGrid).grid;
        for (float[] column : grid) java.util.Arrays.fill(column, 100f);
        // Every cell is full except this corner, so the corner is the only armour left to repair.
        grid[0][0] = 50f;
        FOB_SoulGuidingAI ai = new FOB_SoulGuidingAI(soul(), source);
        ai.advance(0.1f);
        // The corner gains 10 of its 100 maximum in one frame, going from 50 to 60.
        assertEquals(60f, grid[0][0], 0.01f);
    }

    @Test
    void soulWithoutAnAllyKeepsSearchingAndDropsADeadTarget() {
        StubShip foreign = ally("other_ship", 500f);
        StubMissile soul = soul();
        FOB_SoulGuidingAI ai = new FOB_SoulGuidingAI(soul, source);
        assertNull(ai.getTarget());
        // With only an other_ship hull nearby, 0.3 s of searching finds no target and heals
        // nothing.
        ai.advance(0.3f);
        assertNull(ai.getTarget());
        assertEquals(500f, foreign.hitpoints);

        // An eligible ship that appears later is still found by the running AI, not only at
        // construction.
        StubShip dying = ally("FOB_ship", 500f);
        ai.advance(0.3f);
        assertSame(dying, ai.getTarget());
        dying.alive = false;
        engine.ships.remove(dying);
        StubShip next = ally("FOB_ship", 900f);
        ai.advance(0.3f); // the dead target is dropped and the next one picked
        assertSame(next, ai.getTarget());
        ai.advance(0.1f);
        // The new target is missing 100 hull and is restored to the full 1000 on arrival.
        assertEquals(1000f, next.hitpoints);
        // The dead ship keeps its 500, because it was dropped before any heal reached it.
        assertEquals(500f, dying.hitpoints);
    }
}
