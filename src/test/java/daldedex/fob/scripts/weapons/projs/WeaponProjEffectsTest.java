/*
 * Tests the projectile scripts of several weapons: on-hit effects, on-fire effects, and the
 * guiding plugins they add to the engine. A RecordingEngine becomes the global combat engine, so
 * every projectile it spawns can still be counted after removal. Helpers build ships (registered
 * with the engine and given a variant and hull spec), one-cell armour grids, shots and weapons.
 * Tests either call onHit or onFire directly, or advance the engine so its plugins run. They then
 * check hull, armour, flux, arcs, spawned shots and which plugins remain.
 */
package daldedex.fob.scripts.weapons.projs;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.stub.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.plugins.FOB_CombatPlugin;
import daldedex.fob.utils.data.combat.DataUtils;

/** The weapons' on-fire / on-hit scripts and guided shots, called as the engine calls them. */
class WeaponProjEffectsTest {
    /** Also lists every shot spawned, including those later removed. */
    static class RecordingEngine extends StubCombatEngine {
        /**
         * Spawning order is kept, so tests can index shards by position. For example, index 5 is
         * the last shard of a second batch of three.
         */
        final List<StubDamagingProjectile> spawned = new ArrayList<>();

        @Override
        public CombatEntityAPI spawnProjectile(ShipAPI source, WeaponAPI weapon, String weaponId, Vector2f point, float angle, Vector2f shipVelocity) {
            // This delegates to the normal spawn and then records the result. The cast relies on
            // the parent returning StubDamagingProjectile instances.
            CombatEntityAPI proj = super.spawnProjectile(source, weapon, weaponId, point, angle, shipVelocity);
            spawned.add((StubDamagingProjectile) proj);
            return proj;
        }
    }

    RecordingEngine engine;
    /**
     * The hit point passed to onHit. With a 1x1 armour grid, every hit falls on the same cell
     * wherever this point lies.
     */
    final Vector2f point = new Vector2f(10f, 10f);
    final StubApplyDamageResult result = new StubApplyDamageResult();

    @BeforeEach
    void setUp() {
        StubGame.start();
        // Installed globally so that scripts fetching the engine through Global see this recording
        // instance.
        Global.setCombatEngine(engine = new RecordingEngine());
    }

    /**
     * A live ship at full hull of the given value, radius 100, facing 90 degrees. It gets an empty
     * variant to hold hull mods and the hull id test_hull.
     */
    StubShip ship(float hp) {
        StubShip ship = new StubShip();
        ship.alive = true;
        ship.hitpoints = ship.maxHitpoints = hp;
        ship.collisionRadius = 100f;
        ship.facing = 90f;
        ship.variant = new StubShipVariant();
        StubShipHullSpec hull = new StubShipHullSpec();
        hull.hullId = "test_hull";
        ship.hullSpec = hull;

        engine.ships.add(ship);
        return ship;
    }

    /**
     * A single-cell armour grid. Its cell (0, 0) reads 1000 while untouched.
     */
    StubArmorGrid armour(StubShip ship) {
        StubArmorGrid grid = new StubArmorGrid(1, 1, 1000f, 1000f, 50f);
        grid.entity = ship;
        ship.armorGrid = grid;
        return grid;
    }

    /**
     * A shot with the given damage and white core, fringe and glow colours. The source may be null
     * to give a shot with no firing ship.
     */
    StubDamagingProjectile shot(ShipAPI source, float damage) {
        StubDamagingProjectile proj = new StubDamagingProjectile();
        proj.source = source;
        proj.setDamageAmount(damage);
        StubProjectileSpec spec = new StubProjectileSpec();
        spec.coreColor = spec.fringeColor = spec.glowColor = Color.white;
        proj.projectileSpec = spec;
        return proj;
    }

    /**
     * A weapon of the given size, also added to the ship's weapon list so that scans of the
     * loadout find it.
     */
    StubWeapon weapon(StubShip ship, WeaponAPI.WeaponSize size) {
        StubWeapon weapon = new StubWeapon();
        weapon.ship = ship;
        weapon.size = size;
        weapon.slot = new StubWeaponSlot();
        ship.allWeapons.add(weapon);
        return weapon;
    }

    @Test
    void cthughaBreathHullHitAddsEnergyHitWithDoubledArmourDamageOnlyForIt() {
        StubShip target = ship(5000f);
        StubArmorGrid grid = armour(target);
        FOB_CthughaBreathProjEffect effect = new FOB_CthughaBreathProjEffect();

        // A hull hit, not a shield hit, from a 100-damage shot.
        effect.onHit(shot(ship(1000f), 100f), target, point, false, result, engine);
        assertEquals(400f, grid.getArmorValue(0, 0), 0.01f); // 300 energy, armour damage x2
        // The doubled armour-damage multiplier is taken off again after the hit, leaving the
        // ship's stat at 1.
        assertEquals(1f, target.getMutableStats().getArmorDamageTakenMult().getModifiedValue());

        // A shield hit changes neither armour nor hull.
        effect.onHit(shot(ship(1000f), 100f), target, point, true, result, engine);
        assertEquals(400f, grid.getArmorValue(0, 0), 0.01f);
        assertEquals(5000f, target.hitpoints);
    }

    @Test
    void roaringBoltArcsOnAboutAThirdOfHullHitsAndOnShieldsOnlyWithItsHullMod() {
        StubShip source = ship(1000f), target = ship(1e6f);
        FOB_RoaringBoltEffect effect = new FOB_RoaringBoltEffect();
        // 200 hull hits at roughly a one-in-three chance each. The 30 to 90 window leaves room for
        // randomness.
        for (int i = 0; i < 200; i++) effect.onHit(shot(source, 100f), target, point, false, result, engine);
        int arcs = engine.empArcs.size();
        assertTrue(arcs > 30 && arcs < 90, "arcs " + arcs);
        StubEmpArcEntity arc = (StubEmpArcEntity) engine.empArcs.get(0);
        assertTrue(arc.piercesShields);
        assertEquals(DamageType.ENERGY, arc.damageType);
        // Each arc removes the shot's 100 damage from hull, so hull equals 1e6 minus 100 for every
        // arc.
        assertEquals(1e6f - arcs * 100f, target.hitpoints, 1f);

        engine.empArcs.clear();
        // Without the hull mod, neither shield hits nor a target that is not a ship produce any
        // arc.
        for (int i = 0; i < 100; i++) effect.onHit(shot(source, 100f), target, point, true, result, engine);
        effect.onHit(shot(source, 100f), new StubCombatEntity(), point, false, result, engine);
        assertEquals(0, engine.empArcs.size());

        ((StubShipVariant) source.variant).hullMods.add("FOB_stellaralteration_rb");
        source.fluxLevel = 1f;
        for (int i = 0; i < 100; i++) effect.onHit(shot(source, 100f), target, point, true, result, engine);
        assertTrue(engine.empArcs.size() > 5);
    }

    @Test
    void roaringBoltIsSteeredTowardTheShipTargetAndDropsItsGuideWhenGone() {
        StubShip source = ship(1000f), target = ship(1000f);
        target.location.set(0f, 1000f);
        source.shipTarget = target;
        // The straight shot has no source ship.
        StubDamagingProjectile bolt = shot(source, 100f), straight = shot(null, 100f);
        for (StubDamagingProjectile p : List.of(bolt, straight)) {
            p.velocity.set(500f, 0f);
            engine.projectiles.add(p);
        }
        StubWeapon weapon = weapon(source, WeaponAPI.WeaponSize.MEDIUM);
        new FOB_RoaringBoltEffect().onFire(bolt, weapon, engine);
        weapon.ship = null; // no firing ship: null target
        new FOB_RoaringBoltEffect().onFire(straight, weapon, engine);

        // After one frame the bolt has turned from 0 toward the target at 90 degrees while keeping
        // its speed of 500. The unguided shot is unchanged.
        engine.advance(0.1f);
        assertTrue(bolt.facing > 0f && bolt.facing < 90f, "facing " + bolt.facing);
        assertEquals(500f, bolt.velocity.length(), 0.01f);
        assertEquals(0f, straight.facing);
        assertEquals(new Vector2f(500f, 0f), straight.velocity);
        for (int i = 0; i < 20; i++) engine.advance(0.1f);
        // Two seconds later the bolt faces the target to within 5 degrees.
        assertEquals(90f, bolt.facing, 5f);

        // A fading bolt and a removed shot must leave no FOB_RoaringBoltGuidedPlugin after the
        // next frame.
        bolt.fading = true;
        engine.removeEntity(straight);
        engine.advance(0.1f);
        assertTrue(engine.plugins.stream().noneMatch(p -> p instanceof FOB_RoaringBoltGuidedPlugin));
    }

    @Test
    void meteorShardHitIsVisualAndItsGuideFliesStraightOnceTheTargetDies() {
        StubShip target = ship(1000f);
        StubDamagingProjectile shard = shot(ship(1000f), 100f);
        new FOB_MeteorShardEffect().onHit(shard, target, point, false, result, engine);
        assertEquals(1000f, target.hitpoints);

        target.location.set(0f, 1000f);
        target.alive = false;
        shard.velocity.set(500f, 0f);
        engine.projectiles.add(shard);
        // The guide is added for a target that is already dead, 1000 units up the y axis from the
        // shard.
        engine.addPlugin(new FOB_MeteorShardGuidedPlugin(shard, target));
        engine.advance(0.1f);
        // With the target dead there is no steering: the facing stays at 0 along the x axis.
        assertEquals(0f, shard.facing);
        // Once the shard has dealt damage, its plugin removes itself.
        shard.didDamage = true;
        engine.advance(0.1f);
        assertTrue(engine.plugins.isEmpty());
    }

    @Test
    void fixgHitSlowsTheTargetAndStellarAlterationSwapsHalfTheRoundsByLoadout() {
        StubShip ship = ship(1000f), target = ship(1000f);
        target.velocity.set(200f, 0f);
        FOB_FixgProjEffect effect = new FOB_FixgProjEffect();
        effect.onHit(shot(ship, 100f), target, point, true, result, engine);
        // Even a shield hit slows the target: x speed drops from 200 to 190, a 5% cut.
        assertEquals(190f, target.velocity.x, 0.01f);
        // A null target is passed to check that onHit handles it without failing.
        effect.onHit(shot(ship, 100f), null, point, false, result, engine);

        StubWeapon fixg = weapon(ship, WeaponAPI.WeaponSize.MEDIUM);
        // Two more medium weapons, HE at 20 OP and kinetic at 10 OP, make up the loadout that the
        // swap chance is drawn from.
        for (DamageType type : new DamageType[]{DamageType.HIGH_EXPLOSIVE, DamageType.KINETIC}) {
            StubWeapon w = weapon(ship, WeaponAPI.WeaponSize.MEDIUM);
            w.damageType = type;
            StubWeaponSpec spec = new StubWeaponSpec();
            spec.ordnancePointCost = type == DamageType.KINETIC ? 10f : 20f;
            w.spec = spec;
        }

        StubDamagingProjectile original = shot(ship, 100f);
        engine.projectiles.add(original);
        for (int i = 0; i < 60; i++) effect.onFire(original, fixg, engine);
        assertEquals(0, engine.spawned.size()); // no hull mod: nothing replaced

        ((StubShipVariant) ship.variant).hullMods.add("FOB_stellaralteration_fixg");
        // Fires until the first swap happens, giving up after 60 tries.
        for (int i = 0; i < 60 && engine.spawned.isEmpty(); i++) effect.onFire(original, fixg, engine);
        assertFalse(engine.projectiles.contains(original));
        assertEquals(1, engine.spawned.size());
        // The replacement is one of the two altered rounds, and the original shot has been removed
        // from the engine.
        assertTrue(List.of("FOB_fixg_sa_he_shot", "FOB_fixg_sa_kn_shot").contains(engine.spawned.get(0).getProjectileSpecId()));
        // The HE chance is stored per ship under FOB_fig_sa_he_chance: 1 - 21/32 = 11/32, about
        // 0.344.
        assertEquals(1f - 21f / 32f, (Float) DataUtils.getData("FOB_fig_sa_he_chance", ship), 1e-5f);
    }

    @Test
    void haloCannonResonanceTakesFivePercentHullOnceHitsBuildUpAndStellarAlterationAppliesOnce() {
        StubShip source = ship(1000f), target = ship(8000f);
        StubArmorGrid grid = armour(target);
        FOB_HaloCannonProjEffect effect = new FOB_HaloCannonProjEffect();
        // 150 hull hits at one instant build resonance up to a proc.
        for (int i = 0; i < 150; i++) effect.onHit(shot(source, 100f), target, point, false, result, engine);
        assertEquals(7600f, target.hitpoints, 0.01f); // one proc, then the 1 s cooldown holds
        // The plain proc leaves armour untouched.
        assertEquals(1000f, grid.getArmorValue(0, 0));

        StubShip shielded = ship(8000f);
        for (int i = 0; i < 100; i++) effect.onHit(shot(source, 100f), shielded, point, true, result, engine);
        assertEquals(8000f, shielded.hitpoints);
        // Shield hits neither build resonance nor leave a listener on the target.
        assertTrue(shielded.listeners.isEmpty());

        ((StubShipVariant) source.variant).hullMods.add("FOB_stellaralteration_hc");
        StubShip altered = ship(8000f);
        StubArmorGrid alteredGrid = armour(altered);
        StubFluxTracker flux = new StubFluxTracker();
        flux.maxFlux = altered.maxFlux = 10000f;
        altered.fluxTracker = flux;
        for (int i = 0; i < 150 && altered.hitpoints == 8000f; i++) effect.onHit(shot(source, 100f), altered, point, false, result, engine);
        // Armour drops from 1000 to 950, and hard flux rises to 500, which is 5% of 10000 maximum
        // flux.
        assertEquals(950f, alteredGrid.getArmorValue(0, 0), 0.01f);
        assertEquals(500f, flux.hardFlux, 0.01f);
    }

    @Test
    void haloCannonProcBetweenFleetShipsIsCreditedAndCoolsDownWhileTheBattleRuns() {
        StubShip source = ship(1000f), target = ship(8000f);
        source.fleetMember = new StubFleetMember();
        target.fleetMember = new StubFleetMember();
        FOB_HaloCannonProjEffect effect = new FOB_HaloCannonProjEffect();
        for (int i = 0; i < 150; i++) effect.onHit(shot(source, 100f), target, point, false, result, engine);
        // The 400 proc (5% of 8000) is recorded as hull damage dealt by the source's fleet member
        // to the target's fleet member.
        assertEquals(400f, engine.getDamageData().getDealtBy(source.fleetMember).getDamageTo(target.fleetMember).hullDamage, 0.01f);

        engine.advance(1.5f); // the 1 s cooldown passes
        for (int i = 0; i < 150; i++) effect.onHit(shot(source, 100f), target, point, false, result, engine);
        // A second proc takes 5% of 7600, which is 380: 7600 - 380 = 7220.
        assertEquals(7220f, target.hitpoints, 0.01f);
        engine.advance(3.1f); // every hit has expired
        // The listener is removed once no hit remains on record.
        assertTrue(target.listeners.isEmpty());
    }

    @Test
    void plasmoidSpawnsShardsByPhaseLevelAndPullsThemAlong() {
        StubShip phased = ship(1000f), never = ship(1000f);
        phased.phased = true;
        // One second of phase is fed to the ship's phase checker, so the ship has a recorded phase
        // level.
        FOB_PlasmoidProjEffect.PhaseCheckerForPlasmoid.CREATOR.get(phased).advance(phased, 1f);

        StubDamagingProjectile main = shot(phased, 100f);
        main.moveSpeed = 500f;
        engine.projectiles.add(main);
        new FOB_PlasmoidProjEffect().onFire(main, weapon(phased, WeaponAPI.WeaponSize.SMALL), engine);
        // The main shot is moved 300 units up the y axis, so the shards have somewhere to be
        // pulled toward.
        main.location.set(0f, 300f);

        new FOB_PlasmoidProjEffect().onFire(shot(never, 100f), weapon(never, WeaponAPI.WeaponSize.SMALL), engine);
        // Three shards and one guiding plugin, all from the phased ship's shot. The never-phased
        // ship's shot adds none.
        assertEquals(3, engine.spawned.size());
        assertEquals(1, engine.plugins.size());

        StubDamagingProjectile shard = engine.spawned.get(0);
        float before = shard.velocity.y;
        engine.advance(0.1f);
        assertTrue(shard.velocity.y > before); // pulled toward the main shot

        engine.projectiles.removeAll(engine.spawned); // all three shards lost
        // Two frames later the lost shards are respawned.
        engine.advance(0.1f);
        engine.advance(0.1f);
        assertEquals(6, engine.spawned.size()); // all three back at once
        shard = engine.spawned.get(5);

        // Once the main shot fades, the remaining shards are removed and the plugin ends within
        // two frames.
        main.fading = true;
        engine.advance(0.1f);
        engine.advance(0.2f);
        assertFalse(engine.projectiles.contains(shard));
        assertTrue(engine.plugins.isEmpty());
    }

    @Test
    void sineRepeaterFlakBurstsOnSmallTargetsAtMostEveryHalfSecond() {
        StubShip fighter = ship(100f), cruiser = ship(5000f);
        fighter.collisionRadius = 20f;
        FOB_SineRepeaterProjEffect effect = new FOB_SineRepeaterProjEffect();
        // Burst timestamps are taken from the engine's total elapsed time.
        engine.totalElapsedTime = 10f;
        // A hull hit on a fighter of radius 20 spawns one flak projectile of 75 damage and stores
        // the timestamp 10.
        effect.onHit(shot(null, 10f), fighter, point, false, result, engine);
        assertEquals(1, engine.projectiles.size());
        assertEquals(75f, engine.projectiles.get(0).getDamageAmount());
        assertEquals(10f, (Float) fighter.customData.get("FOB_sinrepeater_timestamp"));

        engine.totalElapsedTime = 10.1f;
        // Only 0.1 s later, inside the half-second window, there is no burst, but the stored stamp
        // becomes 9.95.
        effect.onHit(shot(null, 10f), fighter, point, false, result, engine);
        assertEquals(1, engine.projectiles.size());
        assertEquals(9.95f, (Float) fighter.customData.get("FOB_sinrepeater_timestamp"), 1e-4f);

        // A radius-100 cruiser gets neither a burst nor a stamp.
        effect.onHit(shot(null, 10f), cruiser, point, false, result, engine);
        assertEquals(1, engine.projectiles.size());
        assertTrue(cruiser.customData.isEmpty());
    }

    @Test
    void touchOfNiggurathMainShotSplitsIntoWeakerShotsWithinItsBudget() {
        StubShip ship = ship(1000f);
        StubWeapon weapon = weapon(ship, WeaponAPI.WeaponSize.LARGE);
        weapon.range = 1000f;
        StubWeaponSpec original = new StubWeaponSpec();
        original.maxRange = 1000f;
        // The original spec's maximum range matches the weapon's current range of 1000.
        weapon.originalSpec = original;
        StubDamagingProjectile main = shot(ship, 1000f);
        main.projectileSpecId = "FOB_touchofniggurath_main_shot";
        main.weapon = weapon;
        main.velocity.set(500f, 0f);
        engine.projectiles.add(main);
        // The combat plugin drives the main shot's split as the engine advances.
        engine.addPlugin(new FOB_CombatPlugin());

        // This runs 10 s of frames at 0.05 s each.
        for (int i = 0; i < 200; i++) engine.advance(0.05f);
        assertFalse(engine.projectiles.contains(main));
        // The first two children carry 600, which is 60% of the main shot's 1000. A later
        // generation carries 360, which is 60% of 600.
        assertEquals(600f, engine.spawned.get(0).getBaseDamageAmount(), 0.01f);
        assertEquals(600f, engine.spawned.get(1).getBaseDamageAmount(), 0.01f);
        assertTrue(engine.spawned.stream().anyMatch(p -> Math.abs(p.getBaseDamageAmount() - 360f) < 0.01f));
        assertTrue(engine.spawned.size() <= 30, "spawned " + engine.spawned.size());
        int total = engine.spawned.size();
        // Five more seconds add no further shots.
        for (int i = 0; i < 100; i++) engine.advance(0.05f);
        assertEquals(total, engine.spawned.size()); // the shared budget is spent
    }
}
