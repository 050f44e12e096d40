/*
 * Tests the Star Guarding skill. Its ship apply doubles an auto-repair time stat, and
 * applyEffectsAfterShipCreation gives FOB hulls a single DmgReducer listener and gives other hulls
 * none. The reducer keeps a running damage total per source, keyed by projectile spec id or, for
 * beams, by weapon id. Each hit taken by its own ship is multiplied by 1 - 0.5*total/(total+8000),
 * where the total already includes the current hit.
 */
package daldedex.fob.scripts.campaign.skills;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.stub.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Star Guarding: repeated damage from one source is cut by 0.5*total/(total+8000); auto-repair stat x2. */
class FOB_SkillStarGuardingTest {
    private StubShip ship;

    @BeforeEach
    void setUp() {
        StubGame.start();
        ship = new StubShip();
        StubShipHullSpec hull = new StubShipHullSpec();
        hull.hullId = "FOB_test";
        ship.hullSpec = hull;
    }

    /**
     * The modifier starts at 1, so its value afterwards is the multiplier the reducer applied.
     */
    private static StubDamage hit(float amount) {
        StubDamage damage = new StubDamage();
        damage.baseDamage = amount;
        damage.modifier = new MutableStat(1f);
        return damage;
    }

    private FOB_SkillStarGuarding.DmgReducer reducer() {
        return ship.getListeners(FOB_SkillStarGuarding.DmgReducer.class).get(0);
    }

    @Test
    void repeatedHitsFromOneProjectileSpecAreReducedMoreAndMore() {
        FOB_SkillStarGuarding.Level1 level1 = new FOB_SkillStarGuarding.Level1();
        level1.apply(ship.mutableStats, null, "sg", 1f);
        assertEquals(2f, ship.mutableStats.getDynamic().getStat("FOB_dn_aooi_autoRepairTimeMultiplier").getModifiedValue(), 1e-5f);
        level1.applyEffectsAfterShipCreation(ship, "sg");

        StubDamagingProjectile proj = new StubDamagingProjectile();
        proj.projectileSpecId = "FOB_shot";
        // The totals run 2000, 4000, 6000 and 8000. For example, 2000 gives 1 - 1000/10000 = 0.9,
        // and 8000 gives 1 - 4000/16000 = 0.75.
        float[] expected = {0.9f, 0.8333f, 0.7857f, 0.75f};
        for (float mult : expected) {
            StubDamage damage = hit(2000f);
            assertEquals("FOB_starguarding_dmgModifier", reducer().modifyDamageTaken(proj, ship, damage, null, false));
            assertEquals(mult, damage.modifier.getModifiedValue(), 1e-4f);
        }
        // Another spec starts its own total.
        proj.projectileSpecId = "other_shot";
        StubDamage damage = hit(2000f);
        reducer().modifyDamageTaken(proj, ship, damage, null, false);
        // The new spec's total is only 2000, so the hit gets 0.9 again.
        assertEquals(0.9f, damage.modifier.getModifiedValue(), 1e-4f);
    }

    @Test
    void beamsCountDpsPerWeaponAndOtherTargetsOrNonFobShipsAreLeftAlone() {
        FOB_SkillStarGuarding.Level1 level1 = new FOB_SkillStarGuarding.Level1();
        level1.applyEffectsAfterShipCreation(ship, "sg");
        // The second call must not add another listener.
        level1.applyEffectsAfterShipCreation(ship, "sg");
        assertEquals(1, ship.getListeners(FOB_SkillStarGuarding.DmgReducer.class).size());

        StubWeaponSpec spec = new StubWeaponSpec();
        spec.weaponId = "FOB_beam";
        StubWeapon weapon = new StubWeapon();
        weapon.spec = spec;
        StubBeam beam = new StubBeam();
        beam.weapon = weapon;
        StubDamage damage = hit(8000f);
        damage.dps = true;
        // A dps hit counts damage times duration, 8000 x 0.25 = 2000. The weapon id "FOB_beam"
        // starts its own total.
        damage.dpsDuration = 0.25f; // 2000 this tick
        reducer().modifyDamageTaken(beam, ship, damage, null, false);
        assertEquals(0.9f, damage.modifier.getModifiedValue(), 1e-4f);

        StubDamage elsewhere = hit(2000f);
        // When the target isn't the listener's own ship, the reducer returns null and leaves the
        // modifier alone.
        assertNull(reducer().modifyDamageTaken(beam, new StubShip(), elsewhere, null, false));
        assertEquals(1f, elsewhere.modifier.getModifiedValue());

        StubShip other = new StubShip();
        StubShipHullSpec hull = new StubShipHullSpec();
        hull.hullId = "vanilla_hull";
        other.hullSpec = hull;
        level1.applyEffectsAfterShipCreation(other, "sg");
        // The "vanilla_hull" ship gets no reducer.
        assertTrue(other.getListeners(FOB_SkillStarGuarding.DmgReducer.class).isEmpty());
    }
}
