/*
 * Tests Destined Fate on stub ships. The ship-stat apply raises deployment points only when the
 * fleet member's hull is a FOB hull. applyEffectsAfterShipCreation attaches a MeteorShardListener,
 * and its modifyDamageDealt scales outgoing damage by 0.75 and builds up damage dealt to enemy
 * ships. For each 250 points it rolls FOB_Misc.RND against the launch chance and adds a shard
 * projectile and a guided plugin to the combat engine. FOB_Misc.RND is a shared static, so setUp
 * swaps in a scripted generator and tearDown puts back a plain Random.
 */
package daldedex.fob.scripts.campaign.skills;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.stub.*;

import java.util.Random;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import daldedex.fob.scripts.utils.fobs.FOB_Misc;
import daldedex.fob.scripts.weapons.projs.FOB_MeteorShardGuidedPlugin;

/** Destined Fate: FOB ships cost +50% DP, deal x0.75 damage, and every 250 damage to enemies may launch a meteor shard. */
class FOB_SkillDestinedFateTest {
    private StubCombatEngine engine;
    private StubShip ship, enemy;
    private StubDamagingProjectile shot;
    private FOB_SkillDestinedFate.Level1 level1;

    /**
     * Builds a live ship with the given owner. Its hull id decides whether the skill treats it as
     * a FOB ship: "FOB_caster" and "FOB_ally" are, "vanilla_hull" is not.
     */
    private static StubShip ship(String hullId, int owner) {
        StubShip ship = new StubShip();
        StubShipHullSpec hull = new StubShipHullSpec();
        hull.hullId = hullId;
        ship.hullSpec = hull;
        ship.owner = owner;
        ship.alive = true;
        return ship;
    }

    /**
     * The modifier starts at 1, so after the listener runs, the modifier's value is exactly the
     * multiplier the listener applied.
     */
    private static StubDamage hit(float amount) {
        StubDamage damage = new StubDamage();
        damage.baseDamage = amount;
        damage.modifier = new MutableStat(1f);
        return damage;
    }

    /**
     * Sends one non-shield hit from shot through the caster's first MeteorShardListener. The
     * damage object is handed back in out[0] so the caller can inspect its modifier. The ship must
     * already have had applyEffectsAfterShipCreation, or get(0) throws.
     */
    private String deal(StubShip target, float amount, StubDamage[] out) {
        StubDamage damage = hit(amount);
        out[0] = damage;
        return ship.getListeners(FOB_SkillDestinedFate.MeteorShardListener.class).get(0)
                .modifyDamageDealt(shot, target, damage, target.location, false);
    }

    @BeforeEach
    void setUp() {
        StubGame.start();
        engine = (StubCombatEngine) Global.getCombatEngine();
        ship = ship("FOB_caster", 0);
        enemy = ship("enemy_hull", 1);
        enemy.location.set(1000f, 0f);
        shot = new StubDamagingProjectile();
        shot.projectileSpecId = "some_shot";
        level1 = new FOB_SkillDestinedFate.Level1();
        // Rolls alternate under and over the 0.5 chance of deep level 0.
        FOB_Misc.RND = new Random() {
            // The flag flips on every call, so the rolls run 0.4, 0.6, 0.4, 0.6 and so on,
            // starting under the chance.
            boolean under;
            @Override
            public float nextFloat() {
                under = !under;
                return under ? 0.4f : 0.6f;
            }
        };
    }

    @AfterEach
    void tearDown() {
        // The generator is static, so it is replaced here to keep the scripted rolls from leaking
        // into other tests.
        FOB_Misc.RND = new Random();
    }

    @Test
    void damageToEnemiesLaunchesGuidedShardsAtTheirChance() {
        StubFleetMember member = new StubFleetMember();
        member.hullSpec = ship.hullSpec;
        ((StubMutableShipStats) ship.mutableStats).fleetMember = member;
        level1.apply(ship.mutableStats, null, "df", 1f);
        // The fleet member carries the FOB caster's hull spec, so base 10 DP becomes 15 (+50%).
        assertEquals(15f, ship.mutableStats.getDynamic().getMod("deployment_points_mod").computeEffective(10f), 1e-4f);
        level1.applyEffectsAfterShipCreation(ship, "df");

        StubDamage[] damage = new StubDamage[1];
        // The listener returns the id it was applied with, "df", as the key of its damage
        // modifier.
        assertEquals("df", deal(enemy, 1000f, damage));
        assertEquals(0.75f, damage[0].modifier.getModifiedValue(), 1e-5f);
        // 1000 damage = 4 rolls, 2 under the chance.
        assertEquals(2, engine.projectiles.size());
        assertEquals("FOB_meteor_shard_shot", engine.projectiles.get(0).getProjectileSpecId());
        // Each shard that is launched gets its own guided plugin, so the plugin count matches the
        // projectile count.
        assertEquals(2, engine.plugins.stream().filter(p -> p instanceof FOB_MeteorShardGuidedPlugin).count());
        // The remainder carries over: 100 + 150 = one more roll.
        deal(enemy, 100f, damage);
        // The 100 alone doesn't complete a 250 step, so no roll happens and the projectile count
        // stays at 2.
        assertEquals(2, engine.projectiles.size());
        deal(enemy, 150f, damage);
        // The projectile list is never cleared during the test, so the counts are running totals.
        assertEquals(3, engine.projectiles.size());
    }

    @Test
    void aKineticShieldHitCountsDoubleTimesThePenalty() {
        level1.applyEffectsAfterShipCreation(ship, "df");
        // Every roll returns 0, which is under any chance, so the number of shards equals the
        // number of rolls.
        FOB_Misc.RND = new Random(0) {
            @Override
            public float nextFloat() {
                return 0f;
            }
        };
        StubDamage damage = hit(500f);
        damage.type = DamageType.KINETIC;
        // The final argument true marks the hit as landing on shields.
        ship.getListeners(FOB_SkillDestinedFate.MeteorShardListener.class).get(0).modifyDamageDealt(shot, enemy, damage, enemy.location, true);
        // 500 x 2 x 0.75 = 750: three shards.
        assertEquals(3, engine.projectiles.size());
    }

    @Test
    void alliesFightersAndShardHitsFeedNothingAndNonFobShipsGetNoListener() {
        level1.applyEffectsAfterShipCreation(ship, "df");
        StubDamage[] damage = new StubDamage[1];
        // A hit on a ship with the same owner is still scaled by 0.75, but it adds nothing toward
        // a roll.
        deal(ship("FOB_ally", 0), 1000f, damage);
        assertEquals(0.75f, damage[0].modifier.getModifiedValue(), 1e-5f);
        StubShip fighter = ship("enemy_wing", 1);
        fighter.fighter = true;
        deal(fighter, 1000f, damage);
        // Hits from the listener's own shard spec are skipped, so shards can't trigger further
        // shards.
        shot.projectileSpecId = "FOB_meteor_shard_shot";
        deal(enemy, 1000f, damage);
        // None of the three hits above, on the ally, on the fighter or from a shard shot, launched
        // a projectile.
        assertTrue(engine.projectiles.isEmpty());

        StubShip vanilla = ship("vanilla_hull", 0);
        StubFleetMember member = new StubFleetMember();
        member.hullSpec = vanilla.hullSpec;
        ((StubMutableShipStats) vanilla.mutableStats).fleetMember = member;
        level1.apply(vanilla.mutableStats, null, "df", 1f);
        level1.applyEffectsAfterShipCreation(vanilla, "df");
        // For the non-FOB hull, 10 DP stays 10 and no listener is attached.
        assertEquals(10f, vanilla.mutableStats.getDynamic().getMod("deployment_points_mod").computeEffective(10f), 1e-4f);
        assertFalse(vanilla.hasListenerOfClass(FOB_SkillDestinedFate.MeteorShardListener.class));
    }
}
