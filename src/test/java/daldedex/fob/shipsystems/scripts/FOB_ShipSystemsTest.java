/*
 * Runs each ship system script the way combat drives it: `apply` with a state and effect level,
 * then `unapply` or a COOLDOWN call, and checks what it leaves behind. The checks cover stat
 * modifiers, the engine time multiplier, module offsets and slot angles, phasing, charges, status
 * text and spawned projectiles. Before each test the game is started and the combat engine fetched
 * again. The helpers `ship`, `system`, `module`, `fighter`, `weapon` and `weaponSpec` build the
 * inputs, with max speed and acceleration at a base of 100 so modified values read directly as
 * multiples.
 */
package daldedex.fob.shipsystems.scripts;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.DamageListener;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript.State;
import com.fs.starfarer.stub.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Ship systems run as the game runs them: apply at an effect level, then unapply, on a stand-in ship. */
class FOB_ShipSystemsTest {
    /**
     * Held as `StubCombatEngine` so tests can set `playerShip`, `paused` and `elapsedInLastFrame`,
     * and read `projectiles`, `ships` and `playerShipStatus`.
     */
    StubCombatEngine engine;

    @BeforeEach
    void setUp() {
        // The game must be started before `Global.getCombatEngine()` is read, so the order of
        // these two lines matters.
        StubGame.start();
        engine = (StubCombatEngine) Global.getCombatEngine();
    }

    static StubShip ship(String id) {
        StubShip ship = new StubShip();
        ship.id = id;
        ship.alive = true;
        ship.collisionRadius = 50f;
        ship.engineController = new StubShipEngineController();
        ship.fluxTracker = new StubFluxTracker();
        // Cast to reach the `base` fields; base 100 makes a result of 200 mean doubled and 120
        // mean +20.
        StubMutableShipStats stats = (StubMutableShipStats) ship.getMutableStats();
        stats.maxSpeed.base = 100f;
        stats.acceleration.base = 100f;
        return ship;
    }

    /**
     * Systems start IDLE with the given ammo and max ammo; `system(0, 0)` is the charge-free form
     * used for phase slots.
     */
    static StubShipSystem system(int ammo, int maxAmmo) {
        StubShipSystem system = new StubShipSystem();
        system.ammo = ammo;
        system.maxAmmo = maxAmmo;
        system.state = com.fs.starfarer.api.combat.ShipSystemAPI.SystemState.IDLE;
        system.displayName = "system";
        return system;
    }

    /**
     * A module is an ordinary ship whose station slot carries the slot id; the chaos latency test
     * expects LT and RB slots to move in different directions.
     */
    static StubShip module(String slotId) {
        StubShip module = ship(slotId);
        StubWeaponSlot slot = new StubWeaponSlot();
        slot.id = slotId;
        module.stationSlot = slot;
        return module;
    }

    @Test
    void chaosLatencyDilatesTimeAndSpreadsModulesUntilCooldown() {
        StubShip ship = ship("cl");
        ship.phaseCloak = system(0, 0);
        StubShip leftTop = module("MODULE_LT"), rightBot = module("MODULE_RB");
        ship.childModules.add(leftTop);
        ship.childModules.add(rightBot);
        // Making this the player ship is what lets the engine-wide time multiplier change; the
        // next test shows an AI ship leaves it at 1.
        engine.playerShip = ship;
        MutableShipStatsAPI stats = ship.getMutableStats();
        FOB_ChaosLatencyStats script = new FOB_ChaosLatencyStats();

        // At effect 0.5 the ship runs at 1.5x time and the engine at 1/1.5 (about 0.667), with max
        // speed at 200.
        script.apply(stats, "cl", State.ACTIVE, 0.5f);
        assertEquals(1.5f, stats.getTimeMult().getModifiedValue(), 1e-4f);
        assertEquals(1f / 1.5f, engine.getTimeMult().getModifiedValue(), 1e-4f);
        assertEquals(200f, stats.getMaxSpeed().getModifiedValue(), 1e-3f);
        // Module spreading is checked at full effect: LT shifts x by -33, RB turns its slot to 30
        // degrees and shifts y by 17.
        script.apply(stats, "cl", State.ACTIVE, 1f);
        assertEquals(-33f, leftTop.moduleOffset.x, 1e-3f);
        assertEquals(30f, ((StubWeaponSlot) rightBot.stationSlot).angle, 1e-3f);
        assertEquals(17f, rightBot.moduleOffset.y, 1e-3f);

        // COOLDOWN at level 0 must reset the ship, the engine, speed, offsets and slot angles.
        script.apply(stats, "cl", State.COOLDOWN, 0f);
        assertEquals(1f, stats.getTimeMult().getModifiedValue(), 1e-4f);
        assertEquals(1f, engine.getTimeMult().getModifiedValue(), 1e-4f);
        assertEquals(100f, stats.getMaxSpeed().getModifiedValue(), 1e-3f);
        assertEquals(0f, leftTop.moduleOffset.x, 1e-3f);
        assertEquals(0f, ((StubWeaponSlot) rightBot.stationSlot).angle, 1e-3f);
    }

    @Test
    void chaosLatencySkipsShipsWithoutOwnerAndOnlyPlayerSlowsEngine() {
        StubShip ship = ship("cl");
        // An original owner of -1 makes `apply` leave the time multiplier at 1.
        ship.originalOwner = -1;
        new FOB_ChaosLatencyStats().apply(ship.getMutableStats(), "cl", State.ACTIVE, 1f);
        assertEquals(1f, ship.getMutableStats().getTimeMult().getModifiedValue(), 1e-4f);

        StubShip ai = ship("ai");
        new FOB_ChaosLatencyStats().apply(ai.getMutableStats(), "cl", State.ACTIVE, 1f);
        // A non-player ship at full effect gets 2x time, but the engine multiplier stays 1.
        assertEquals(2f, ai.getMutableStats().getTimeMult().getModifiedValue(), 1e-4f);
        assertEquals(1f, engine.getTimeMult().getModifiedValue(), 1e-4f);
    }

    @Test
    void cthulasusFeverBoostsEnergyDamageAndCutsFlux() {
        MutableShipStatsAPI stats = ship("f").getMutableStats();
        FOB_CthulasusFeverStats script = new FOB_CthulasusFeverStats();
        script.apply(stats, "fever", State.ACTIVE, 1f);
        assertEquals(1.25f, stats.getEnergyWeaponDamageMult().getModifiedValue(), 1e-4f);
        assertEquals(0.75f, stats.getEnergyWeaponFluxCostMod().getMultBonus(), 1e-4f);
        // At effect 0.5 the 25% damage bonus is shown as "12%"; status index 2 has no entry.
        assertTrue(script.getStatusData(0, State.ACTIVE, 0.5f).text.contains("12%"));
        assertNull(script.getStatusData(2, State.ACTIVE, 1f));
        script.unapply(stats, "fever");
        assertEquals(1f, stats.getEnergyWeaponDamageMult().getModifiedValue(), 1e-4f);
        assertEquals(1f, stats.getEnergyWeaponFluxCostMod().getMultBonus(), 1e-4f);
    }

    @Test
    void tidalWaveBoostsAllWeaponsAndDoublesArmourRepair() {
        MutableShipStatsAPI stats = ship("t").getMutableStats();
        FOB_CthulasusTidalWaveStats script = new FOB_CthulasusTidalWaveStats();
        script.apply(stats, "tide", State.ACTIVE, 1f);
        assertEquals(1.25f, stats.getBallisticWeaponDamageMult().getModifiedValue(), 1e-4f);
        assertEquals(1.25f, stats.getMissileWeaponDamageMult().getModifiedValue(), 1e-4f);
        // The dynamic stat `FOB_dynamicStats_reactRepairRate` at 2 is the doubled armour repair;
        // it returns to 1 on unapply.
        assertEquals(2f, stats.getDynamic().getValue("FOB_dynamicStats_reactRepairRate"), 1e-4f);
        assertNull(script.getStatusData(2, State.ACTIVE, 1f));
        script.unapply(stats, "tide");
        assertEquals(1f, stats.getBallisticWeaponDamageMult().getModifiedValue(), 1e-4f);
        assertEquals(1f, stats.getDynamic().getValue("FOB_dynamicStats_reactRepairRate"), 1e-4f);
    }

    @Test
    void deepSpaceNavigationPhasesProtectsOnExitAndSetsCooldown() {
        StubShip ship = ship("dsn");
        ship.phaseCloak = system(1, 1);
        ((StubShipSystem) ship.phaseCloak).id = "FOB_deepspacenavigation"; // its spec's cooldown is 10
        MutableShipStatsAPI stats = ship.getMutableStats();
        // The 0.75 multiplier on the cooldown stat turns the spec cooldown of 10 into the 7.5
        // checked after COOLDOWN.
        stats.getDynamic().getStat(FOB_DeepSpaceNavigationStats.DSN_COOLDOWN_MULTIPLIER).modifyMult("deep6", 0.75f);
        FOB_DeepSpaceNavigationStats script = new FOB_DeepSpaceNavigationStats();
        engine.playerShip = ship;

        // At effect 0.5 the ship is phased with 2x time, and the player status shows the system
        // icon at index 0 and "Time flow x2" at index 2.
        script.apply(stats, "dsn", State.ACTIVE, 0.5f);
        assertTrue(ship.isPhased());
        assertEquals(2f, stats.getTimeMult().getModifiedValue(), 1e-4f);
        assertEquals("graphics/icons/hullsys/FOB_deepspacenavigation.png", engine.playerShipStatus.get(script)[0]);
        assertEquals("Time flow x2", engine.playerShipStatus.get(script)[2]);
        // The OUT state ends phasing and leaves 0.8x hull damage taken as exit protection;
        // COOLDOWN clears it.
        script.apply(stats, "dsn", State.OUT, 0.6f);
        assertFalse(ship.isPhased());
        assertEquals(0.8f, stats.getHullDamageTakenMult().getModifiedValue(), 1e-4f);

        script.apply(stats, "dsn", State.COOLDOWN, 0f);
        assertEquals(1f, stats.getTimeMult().getModifiedValue(), 1e-4f);
        assertEquals(1f, stats.getHullDamageTakenMult().getModifiedValue(), 1e-4f);
        assertEquals(7.5f, ((StubShipSystem) ship.phaseCloak).cooldown, 1e-4f);
    }

    @Test
    void deepSpaceNavigationKeepsLevelFourTimeBonusForDeeperCaptains() {
        StubShip ship = ship("dsn");
        StubPerson captain = new StubPerson();
        captain.memoryWithoutUpdate.set("$FOB_deepAwarenessLevel", 1200); // level 5
        ship.captain = captain;
        MutableShipStatsAPI stats = ship.getMutableStats();
        FOB_DeepSpaceNavigationStats script = new FOB_DeepSpaceNavigationStats();
        script.apply(stats, "dsn", State.ACTIVE, 0f);
        // Even at effect 0, a captain past level four keeps a 1.1x time bonus.
        assertEquals(1.1f, stats.getTimeMult().getModifiedValue(), 1e-4f);
        script.unapply(stats, "dsn");
        assertEquals(1f, stats.getTimeMult().getModifiedValue(), 1e-4f);
    }

    @Test
    void deepSpaceNavigationDoesNothingWhilePaused() {
        StubShip ship = ship("dsn");
        // While paused, `apply` neither phases the ship nor changes time.
        engine.paused = true;
        new FOB_DeepSpaceNavigationStats().apply(ship.getMutableStats(), "dsn", State.ACTIVE, 1f);
        assertFalse(ship.isPhased());
        assertEquals(1f, ship.getMutableStats().getTimeMult().getModifiedValue(), 1e-4f);
    }

    @Test
    void livenessBurstStacksOnOwnFightersOnly() {
        StubShip carrier = ship("carrier"), other = ship("other");
        StubShip own = fighter(carrier), foreign = fighter(other);
        FOB_LivenessBurstStats script = new FOB_LivenessBurstStats();
        // Each use is one ACTIVE then OUT call; two uses must stack.
        for (int use = 0; use < 2; use++) {
            script.apply(carrier.getMutableStats(), "lb", State.ACTIVE, 1f);
            script.apply(carrier.getMutableStats(), "lb", State.OUT, 0.5f);
        }
        // After two uses the carrier's own fighter has 1.16x energy damage and 120 max speed,
        // matching the status "+16%Damage/20%Speed".
        assertEquals(1.16f, own.getMutableStats().getEnergyWeaponDamageMult().getModifiedValue(), 1e-4f);
        assertEquals(120f, own.getMutableStats().getMaxSpeed().getModifiedValue(), 1e-3f);
        assertEquals("Fighters +16%Damage/20%Speed", script.getStatusData(0, State.IDLE, 0f).text);
        // A fighter whose wing comes from another ship keeps its base damage.
        assertEquals(1f, foreign.getMutableStats().getEnergyWeaponDamageMult().getModifiedValue(), 1e-4f);
    }

    /**
     * Fighters are tied to their carrier through the wing's `sourceShip` and added to the engine's
     * ship list, where the script can find them.
     */
    StubShip fighter(StubShip carrier) {
        StubShip fighter = ship("fighter");
        fighter.fighter = true;
        StubFighterWing wing = new StubFighterWing();
        wing.sourceShip = carrier;
        fighter.wing = wing;
        engine.ships.add(fighter);
        return fighter;
    }

    @Test
    void shadowDashSpeedsAndPhasesUntilUnapplied() {
        StubShip ship = ship("sd");
        MutableShipStatsAPI stats = ship.getMutableStats();
        FOB_ShadowDashStats script = new FOB_ShadowDashStats();
        script.apply(stats, "sd", State.ACTIVE, 1f);
        // Max speed 500 is five times the base of 100 while active; unapply restores speed,
        // acceleration and phasing.
        assertEquals(500f, stats.getMaxSpeed().getModifiedValue(), 1e-3f);
        assertTrue(ship.isPhased());
        script.unapply(stats, "sd");
        assertEquals(100f, stats.getMaxSpeed().getModifiedValue(), 1e-3f);
        assertEquals(100f, stats.getAcceleration().getModifiedValue(), 1e-3f);
        assertFalse(ship.isPhased());

        // With an active phase cloak, unapply must not unphase the ship.
        ship.phaseCloak = system(0, 0);
        ((StubShipSystem) ship.phaseCloak).active = true;
        script.apply(stats, "sd", State.ACTIVE, 1f);
        script.unapply(stats, "sd");
        assertTrue(ship.isPhased(), "an active phase cloak keeps the ship phased");
    }

    @Test
    void soulstitchDamageDealtRechargesAndEnhancesTheDash() {
        FOB_SoulstitchDriveStats.initListener(engine);
        // Calling `initListener` twice still registers just one listener.
        FOB_SoulstitchDriveStats.initListener(engine);
        StubCombatListenerManager listeners = (StubCombatListenerManager) engine.getListenerManager();
        assertEquals(1, listeners.listeners.size());
        DamageListener listener = (DamageListener) listeners.listeners.get(0);

        StubShip ship = ship("ss"), enemy = ship("enemy"), ally = ship("ally");
        // Only the enemy gets owner 1; damage to the ally, who shares the dealer's default owner,
        // adds no charge.
        enemy.owner = 1;
        FOB_SoulstitchDriveStats script = new FOB_SoulstitchDriveStats();
        ship.system = system(0, 3);
        ((StubShipSystem) ship.system).script = script;
        ship.phaseCloak = system(0, 1);
        StubApplyDamageResult result = new StubApplyDamageResult();
        // 6000 hull damage raises the system from 0 to 2 of 3 charges and fills the phase slot to
        // its max of 1, dropping the rest.
        result.damageToHull = 6000f;

        listener.reportDamageApplied(ship, ally, result);
        assertEquals(0, ship.system.getAmmo(), "damage to allies is ignored");
        listener.reportDamageApplied(ship, enemy, result);
        assertEquals(2, ship.system.getAmmo());
        assertEquals(1, ship.phaseCloak.getAmmo(), "charges above max ammo are discarded");

        MutableShipStatsAPI stats = ship.getMutableStats();
        // Charges earned this way make the next dash take 0.1x hull damage, while a plain dash
        // takes 0.5x; unapply ends the enhancement.
        script.apply(stats, "ss", State.ACTIVE, 1f);
        assertEquals(0.1f, stats.getHullDamageTakenMult().getModifiedValue(), 1e-4f);
        assertEquals(500f, stats.getMaxSpeed().getModifiedValue(), 1e-3f);
        script.unapply(stats, "ss");
        assertEquals(1f, stats.getHullDamageTakenMult().getModifiedValue(), 1e-4f);
        script.apply(stats, "ss", State.ACTIVE, 1f);
        assertEquals(0.5f, stats.getHullDamageTakenMult().getModifiedValue(), 1e-4f, "enhancement ends with unapply");
    }

    /**
     * Specs are registered in the settings by id, so lookups by weapon id find them; each has 200
     * damage.
     */
    static StubWeaponSpec weaponSpec(String id, WeaponAPI.WeaponType type) {
        StubWeaponSpec spec = new StubWeaponSpec();
        spec.weaponId = id;
        spec.type = type;
        spec.damage = 200f;
        ((StubSettings) Global.getSettings()).weaponSpecs.put(id, spec);
        return spec;
    }

    @Test
    void trackingAntiAirLaunchesTwelveMissilesAndUnappliesItsBonuses() {
        StubShip ship = ship("taa");
        MutableShipStatsAPI stats = ship.getMutableStats();
        FOB_TrackingAntiAirSystemStats script = new FOB_TrackingAntiAirSystemStats();
        // Twenty-one frames of 0.3 s each, one call here and twenty in the loop, launch twelve
        // missiles in total.
        engine.elapsedInLastFrame = 0.3f;
        script.apply(stats, "taa", State.ACTIVE, 1f);
        // Active effect adds +20 max speed (100 to 120) and +50 acceleration (100 to 150).
        assertEquals(120f, stats.getMaxSpeed().getModifiedValue(), 1e-3f);
        assertEquals(150f, stats.getAcceleration().getModifiedValue(), 1e-3f);
        assertEquals("Top speed +20", script.getStatusData(0, State.ACTIVE, 1f).text);
        for (int frame = 0; frame < 20; frame++) script.apply(stats, "taa", State.ACTIVE, 1f);
        assertEquals(12, engine.projectiles.size());
        assertTrue(engine.projectiles.get(0) instanceof StubMissile);

        // OUT followed by unapply restores both stats to their base of 100.
        script.apply(stats, "taa", State.OUT, 0.5f);
        script.unapply(stats, "taa");
        assertEquals(100f, stats.getMaxSpeed().getModifiedValue(), 1e-3f);
        assertEquals(100f, stats.getAcceleration().getModifiedValue(), 1e-3f);
    }

    @Test
    void voidShamblerCopiesShotsUntilTwentyPercentOfFluxIsSpent() {
        StubShip ship = ship("vs");
        // Twenty percent of 5000 max flux is 1000; each copied shot is 200 damage at 1 flux per
        // damage, so 200 flux, which allows five shots.
        ship.maxFlux = 5000f;
        ship.allWeapons.add(weapon("gun", WeaponAPI.WeaponType.ENERGY, false));
        // The PD-hinted weapon is not copied, so every projectile comes from "gun".
        ship.allWeapons.add(weapon("pd", WeaponAPI.WeaponType.ENERGY, true));
        FOB_VoidShamblerShellStats script = new FOB_VoidShamblerShellStats();
        engine.elapsedInLastFrame = 0.7f;
        for (int frame = 0; frame < 8; frame++) script.apply(ship.getMutableStats(), "vs", State.ACTIVE, 1f);
        assertEquals(5, engine.projectiles.size());
        assertEquals("gun", engine.projectiles.get(0).getWeapon().getId());
        script.unapply(ship.getMutableStats(), "vs");
    }

    @Test
    void voidShamblerWithoutEligibleWeaponsFiresNothing() {
        StubShip ship = ship("vs");
        ship.maxFlux = 5000f;
        // With PD weapons alone there is nothing to copy, so no projectile is spawned.
        ship.allWeapons.add(weapon("pd", WeaponAPI.WeaponType.ENERGY, true));
        engine.elapsedInLastFrame = 0.7f;
        new FOB_VoidShamblerShellStats().apply(ship.getMutableStats(), "vs", State.ACTIVE, 1f);
        assertTrue(engine.projectiles.isEmpty());
    }

    /**
     * Weapons get 200 base damage and 1 flux per damage; the `pd` flag adds the PD AI hint.
     */
    static StubWeapon weapon(String id, WeaponAPI.WeaponType type, boolean pd) {
        StubWeapon weapon = new StubWeapon();
        weapon.id = id;
        weapon.spec = weaponSpec(id, type);
        if (pd) weapon.aiHints.add(WeaponAPI.AIHints.PD);
        StubWeaponDerivedWeaponStats derived = new StubWeaponDerivedWeaponStats();
        derived.fluxPerDam = 1f;
        weapon.derivedStats = derived;
        StubDamage damage = new StubDamage();
        damage.baseDamage = 200f;
        weapon.damage = damage;
        return weapon;
    }
}
