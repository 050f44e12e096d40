package daldedex.fob.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.stub.StubCombatEngine;
import com.fs.starfarer.stub.StubFluxTracker;
import com.fs.starfarer.stub.StubHullModSpec;
import com.fs.starfarer.stub.StubMutableShipStats;
import com.fs.starfarer.stub.StubShip;
import com.fs.starfarer.stub.StubShipHullSpec;
import com.fs.starfarer.stub.StubShipVariant;

/** Stand-in ships as the game hands them to hull mods: alive, in the current battle, with hull spec, variant and stats. */
final class HullModShips {
    /**
     * Builds an alive ship with matching hull spec, variant and stats, and registers it in the
     * current combat engine.
     */
    static StubShip ship(String hullId, ShipAPI.HullSize size) {
        StubShip ship = new StubShip();
        StubShipHullSpec spec = new StubShipHullSpec();
        spec.hullId = hullId;
        spec.hullSize = size;
        ship.hullSpec = spec;
        // Hull size is set on both the spec and the ship, so code reading either one sees the same
        // size.
        ship.hullSize = size;
        StubShipVariant variant = new StubShipVariant();
        ship.variant = variant;
        // The stats share the ship's variant object, so mods added through variant() are seen
        // through the stats too.
        stats(ship).variant = variant;
        ship.fluxTracker = new StubFluxTracker();
        ship.alive = true;
        // Default radius 50; tests size their targets against this value.
        ship.collisionRadius = 50f;
        engine().ships.add(ship);
        return ship;
    }

    /**
     * The cast holds only for ships built by ship().
     */
    static StubMutableShipStats stats(ShipAPI ship) {
        return (StubMutableShipStats) ship.getMutableStats();
    }

    static StubShipVariant variant(ShipAPI ship) {
        return (StubShipVariant) ship.getVariant();
    }

    static StubCombatEngine engine() {
        return (StubCombatEngine) Global.getCombatEngine();
    }

    /** A hull mod as the game loads it: created, then given its spec. */
    static <T extends com.fs.starfarer.api.combat.BaseHullMod> T load(T mod, String id) {
        StubHullModSpec spec = new StubHullModSpec();
        spec.id = id;
        spec.displayName = id;
        // The spec must be given before the mod is used, because its id and name come from it.
        mod.init(spec);
        return mod;
    }
}
