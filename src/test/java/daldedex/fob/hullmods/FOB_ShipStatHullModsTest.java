/*
 * Tests four hull mods against stub ships and stats, each on its own. The first sets a dynamic
 * multiplier before ship creation. Two recompute speed bonuses each combat frame from allies or
 * from the current target. The last applies stats to fighters according to how long the carrier
 * has been in combat. Helpers place capital allies, or build a hound with an energy gun and an
 * enemy 500 units ahead. Bonuses are read back by id from the percent and mult mods of the stub
 * stats.
 */
package daldedex.fob.hullmods;

import static daldedex.fob.hullmods.HullModShips.engine;
import static daldedex.fob.hullmods.HullModShips.ship;
import static daldedex.fob.hullmods.HullModShips.stats;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubMutableShipStats;
import com.fs.starfarer.stub.StubShip;
import com.fs.starfarer.stub.StubWeapon;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Eldritch Chrysalis, Exotic Ocean VCE, Hound Core Array, Liveness Burst Bay: stat changes on ships and fighters. */
class FOB_ShipStatHullModsTest {
    @BeforeEach
    void setUp() {
        StubGame.start();
    }

    @Test
    void eldritchChrysalisRaisesTheEvolutionMultiplierByHalf() {
        StubMutableShipStats stats = new StubMutableShipStats();
        FOB_EldritchChryalis chrysalis = new FOB_EldritchChryalis();
        chrysalis.applyEffectsBeforeShipCreation(HullSize.CRUISER, stats, "FOB_eldritchchryalis");
        // The dynamic value becomes 1.5, and the description shows it as 50%.
        assertEquals(1.5f, stats.getDynamic().getValue("FOB_evolution_member_multiplier"), 1e-6f);
        assertEquals("50%", chrysalis.getDescriptionParam(0, HullSize.CRUISER));
        // No stats: nothing happens.
        assertDoesNotThrow(() -> chrysalis.applyEffectsBeforeShipCreation(HullSize.CRUISER, null, "x"));
    }

    /**
     * Builds a capital of mass 2500 at a set spot. Owner 1 marks an enemy, as in houndWithTarget.
     */
    private StubShip ally(float x, float y, int owner) {
        StubShip ally = ship("FOB_ally", HullSize.CAPITAL_SHIP);
        ally.mass = 2500f;
        ally.location.set(x, y);
        ally.owner = owner;
        return ally;
    }

    @Test
    void exoticOceanVceGainsSpeedFromAlliesAheadOfItsCourse() {
        StubShip ship = ship("FOB_vce", HullSize.DESTROYER);
        ship.velocity.set(0f, 100f);
        FOB_ExoticOceanVCE vce = new FOB_ExoticOceanVCE();
        MutableStat maxSpeed = ship.getMutableStats().getMaxSpeed();

        // One ally 6000 units straight ahead on a 100 per second course gives 100%.
        ally(0f, 6000f, 0);
        vce.advanceInCombat(ship, 0.1f);
        assertEquals(100f, maxSpeed.percentMods.get("FOB_eovce_bonus"), 0.01f);
        // The first ally still counts, so three now stand ahead.
        ally(0f, 7000f, 0);
        ally(0f, 8000f, 0);
        vce.advanceInCombat(ship, 0.1f);
        // Three full contributions, capped at 200%.
        assertEquals(200f, maxSpeed.percentMods.get("FOB_eovce_bonus"), 0.01f);
    }

    @Test
    void exoticOceanVceIgnoresAlliesBehindEnemiesAndFighters() {
        StubShip ship = ship("FOB_vce", HullSize.DESTROYER);
        ship.velocity.set(0f, 100f);
        FOB_ExoticOceanVCE vce = new FOB_ExoticOceanVCE();
        StubShip ahead = ally(0f, 6000f, 0);
        vce.advanceInCombat(ship, 0.1f);

        // The one valid ally becomes a fighter. Of the two new ships, one is behind and the other
        // is on the enemy side, so none of them count.
        ahead.fighter = true;
        ally(0f, -6000f, 0);
        ally(0f, 6000f, 1);
        vce.advanceInCombat(ship, 0.1f);
        // The bonus id is removed rather than left at zero.
        assertFalse(ship.getMutableStats().getMaxSpeed().percentMods.containsKey("FOB_eovce_bonus"));
    }

    /**
     * The hound moves at 200 along x toward an enemy 500 away, inside its gun's 1000 range. The
     * target's x speed decides whether a chase is on.
     */
    private StubShip houndWithTarget(float targetVelocityX) {
        StubShip ship = ship("FOB_hound", HullSize.FRIGATE);
        StubWeapon gun = new StubWeapon();
        gun.type = WeaponAPI.WeaponType.ENERGY;
        gun.range = 1000f;
        ship.allWeapons.add(gun);
        ship.velocity.set(200f, 0f);
        StubShip enemy = ship("enemy", HullSize.FRIGATE);
        enemy.owner = 1;
        enemy.location.set(500f, 0f);
        enemy.velocity.set(targetVelocityX, 0f);
        ship.shipTarget = enemy;
        return ship;
    }

    @Test
    void houndCoreArrayBoostsAHeadOnChaseUntilItEnds() {
        // The target flees at 150 in the same direction, which counts as a head-on chase.
        StubShip ship = houndWithTarget(150f);
        new FOB_HoundCoreArray().advanceInCombat(ship, 0.1f);
        assertEquals(20f, stats(ship).maxSpeed.percentMods.get("FOB_HoundCoreArray"), 1e-4f);
        assertEquals(20f, stats(ship).energyWeaponDamageMult.percentMods.get("FOB_HoundCoreArray"), 1e-4f);
        // While the boost holds, hull damage taken is multiplied to 1.2.
        assertEquals(1.2f, stats(ship).hullDamageTakenMult.getModifiedValue(), 1e-4f);

        ((StubShip) ship.shipTarget).velocity.set(-150f, 0f); // the target turns back: the chase ends
        // A fresh instance still clears the mods, so removal works from the stats alone.
        new FOB_HoundCoreArray().advanceInCombat(ship, 0.1f);
        assertTrue(stats(ship).maxSpeed.percentMods.isEmpty());
        assertTrue(stats(ship).energyWeaponDamageMult.percentMods.isEmpty());
        assertEquals(1f, stats(ship).hullDamageTakenMult.getModifiedValue(), 1e-4f);
    }

    @Test
    void houndCoreArrayDoesNothingWhilePausedOrWhenTheTargetComesCloser() {
        StubShip approaching = houndWithTarget(-150f);
        new FOB_HoundCoreArray().advanceInCombat(approaching, 0.1f);
        assertTrue(stats(approaching).maxSpeed.percentMods.isEmpty());

        StubShip chasing = houndWithTarget(150f);
        // With the engine paused, the frame changes no stats.
        engine().paused = true;
        new FOB_HoundCoreArray().advanceInCombat(chasing, 0.1f);
        assertTrue(stats(chasing).maxSpeed.percentMods.isEmpty());
    }

    @Test
    void livenessBurstBayFightersAreWeakEarlyAndStrongLate() {
        StubShip carrier = ship("FOB_carrier", HullSize.CRUISER);
        FOB_LivenessBurstBay bay = new FOB_LivenessBurstBay();

        StubShip noTimeYet = ship("fighter", HullSize.FRIGATE);
        bay.applyEffectsToFighterSpawnedByShip(noTimeYet, carrier, "lbb");
        // A fighter launched before any combat time takes 1.5 times armour damage.
        assertEquals(1.5f, stats(noTimeYet).armorDamageTakenMult.getModifiedValue(), 1e-4f);

        bay.advanceInCombat(carrier, 30f);
        StubShip early = ship("fighter", HullSize.FRIGATE);
        bay.applyEffectsToFighterSpawnedByShip(early, carrier, "lbb");
        // After 30 s the extra 0.5 has shrunk to two thirds of itself, giving 1.333.
        assertEquals(1f + 0.5f * 2f / 3f, stats(early).armorDamageTakenMult.getModifiedValue(), 1e-4f);

        // At 225 s in total, the armour penalty is gone and energy damage and speed are both
        // 1.125.
        bay.advanceInCombat(carrier, 195f);
        StubShip mid = ship("fighter", HullSize.FRIGATE);
        bay.applyEffectsToFighterSpawnedByShip(mid, carrier, "lbb");
        assertEquals(1.125f, stats(mid).energyWeaponDamageMult.getModifiedValue(), 1e-4f);
        assertEquals(1.125f, stats(mid).maxSpeed.multMods.get("lbb"), 1e-4f);
        assertEquals(1f, stats(mid).armorDamageTakenMult.getModifiedValue());

        // At 625 s in total, missile damage reaches 1.25.
        bay.advanceInCombat(carrier, 400f);
        StubShip late = ship("fighter", HullSize.FRIGATE);
        bay.applyEffectsToFighterSpawnedByShip(late, carrier, "lbb");
        assertEquals(1.25f, stats(late).missileWeaponDamageMult.getModifiedValue(), 1e-4f);
    }

    @Test
    void livenessBurstBayTooltipRendersWithoutAShip() {
        com.fs.starfarer.stub.StubTooltipMaker tooltip = new com.fs.starfarer.stub.StubTooltipMaker();
        new FOB_LivenessBurstBay().addPostDescriptionSection(tooltip, HullSize.CRUISER, null, 400f, true);
        // There are three paragraphs even with a null ship.
        assertEquals(3, tooltip.paras.size());
    }
}
