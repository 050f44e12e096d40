/*
 * Tests how DeepAwareness.getDeepLevel chooses a deep level. A person marked as the default
 * captain takes the fallback level that the commander's Circumstellar skill grants. An officer, or
 * a call with no commander, is judged by the person's stored victim count instead. One test also
 * runs the soul fusion framework hullmod on a stub ship, to show that the fallback level reaches
 * combat stats through the ship's fleet member and that member's commander.
 */
package daldedex.fob.scripts.campaign.skills;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.stub.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import daldedex.fob.hullmods.FOB_SoulFusionFramework;
import daldedex.fob.scripts.utils.fobs.DeepAwareness;

/** Circumstellar: ships without an officer take the commander's fallback deep level, 2 (3 elite). */
class FOB_SkillCircumstellarTest {
    /**
     * The commander holds the skill, and defaultCaptain has defaultValue set, which marks a ship
     * with no officer.
     */
    private StubPerson commander, defaultCaptain;

    @BeforeEach
    void setUp() {
        StubGame.start();
        commander = new StubPerson();
        defaultCaptain = new StubPerson();
        defaultCaptain.defaultValue = true;
    }

    @Test
    void defaultCaptainTakesTheCommandersFallbackLevel() {
        new FOB_SkillCircumstellar.Level1().apply(commander.getStats(), "circ1", 1f);
        // Level 1 alone makes the fallback level 2.
        assertEquals(2, DeepAwareness.getDeepLevel(defaultCaptain, commander));
        new FOB_SkillCircumstellar.Level2().apply(commander.getStats(), "circ2", 1f);
        // Once level 2 is applied as well, the fallback level reads 3.
        assertEquals(3, DeepAwareness.getDeepLevel(defaultCaptain, commander));
        new FOB_SkillCircumstellar.Level1().unapply(commander.getStats(), "circ1");
        new FOB_SkillCircumstellar.Level2().unapply(commander.getStats(), "circ2");
        // With both levels unapplied, the commander grants nothing, and the default captain's
        // level drops to 0.
        assertEquals(0, DeepAwareness.getDeepLevel(defaultCaptain, commander));
    }

    @Test
    void shipWithoutOfficerGetsTheFallbackLevelsEffectsFromTheFramework() {
        new FOB_SkillCircumstellar.Level1().apply(commander.getStats(), "circ1", 1f);
        StubFleetMember member = new StubFleetMember();
        member.fleetCommander = commander;
        StubShip ship = new StubShip();
        ship.captain = defaultCaptain;
        ship.fleetMember = member;
        // The framework reaches the commander through ship.fleetMember.fleetCommander and gets
        // deep level 2 from it. That level's effects bring the max recoil multiplier down to 0.75.
        new FOB_SoulFusionFramework().applyEffectsAfterShipCreation(ship, "sff");
        assertEquals(0.75f, ship.getMutableStats().getMaxRecoilMult().getModifiedValue(), 1e-4f);
    }

    @Test
    void officerOrMissingCommanderUsesTheVictimCount() {
        new FOB_SkillCircumstellar.Level1().apply(commander.getStats(), "circ1", 1f);
        StubPerson officer = new StubPerson();
        // The officer is not a default captain, so the commander's skill gives it nothing while
        // its victim count is 0.
        assertEquals(0, DeepAwareness.getDeepLevel(officer, commander));
        DeepAwareness.setVictimQuantity(officer, 600); // level 3's threshold is 100+200+300 = 600
        assertEquals(3, DeepAwareness.getDeepLevel(officer, commander));
        DeepAwareness.setVictimQuantity(officer, 1); // short of level 1's 100
        assertEquals(0, DeepAwareness.getDeepLevel(officer, commander));
        DeepAwareness.gainNewAwareness(defaultCaptain); // seeded at level 1's threshold
        // With a null commander, the count seeded by gainNewAwareness still decides the level.
        assertEquals(1, DeepAwareness.getDeepLevel(defaultCaptain, null));
        // A null captain yields 0 whatever the commander holds.
        assertEquals(0, DeepAwareness.getDeepLevel(null, commander));
    }
}
