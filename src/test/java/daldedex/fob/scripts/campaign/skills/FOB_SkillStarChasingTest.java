/*
 * Drives FOB_SkillEffectPlugin against a stub sector in which the player has Star Chasing and the
 * fleet's star system contains a star. On each plugin pass, every member of the player fleet gets
 * a ChasingBuff keyed by "FOB_starchasing_buff_" plus the member id. Because of that key, later
 * passes find and refresh the same buff instead of adding another one. The second test registers
 * the plugin as a sector script, so that sector.advance also runs the members' buff managers and
 * the buff can expire once the star is out of reach.
 */
package daldedex.fob.scripts.campaign.skills;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.stub.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import daldedex.fob.scripts.campaign.everyframe.FOB_SkillEffectPlugin;

/** Star Chasing: near a star, every fleet member gets one chasing buff, refreshed every 0.5 s, lapsing after. */
class FOB_SkillStarChasingTest {
    /**
     * There are two members, to check that each member gets its own buff under its own key.
     */
    private StubFleetMember a, b;
    private StubSectorEntityToken star;
    private FOB_SkillEffectPlugin plugin;
    private StubSector sector;

    private static StubFleetMember member(String id) {
        StubFleetMember member = new StubFleetMember();
        member.id = id;
        member.stats = new StubMutableShipStats();
        member.variant = new StubShipVariant();
        return member;
    }

    /**
     * The cast exposes the stub's advance method and its raw buff list.
     */
    private static StubBuffManager buffs(StubFleetMember member) {
        return (StubBuffManager) member.getBuffManager();
    }

    @BeforeEach
    void setUp() {
        StubGame.start();
        sector = (StubSector) Global.getSector();
        StubMutableCharacterStats stats = new StubMutableCharacterStats();
        // The plugin reads the skill level from sector.playerStats, so the level is set there and
        // not on any person.
        stats.setSkillLevel("FOB_skill_starchasing", 1f);
        sector.playerStats = stats;
        StubStarSystem location = (StubStarSystem) sector.createStarSystem("Star");
        StubCampaignFleet fleet = new StubCampaignFleet();
        location.addEntity(fleet);
        StubFleetData data = new StubFleetData();
        a = member("a");
        b = member("b");
        data.membersList.add(a);
        data.membersList.add(b);
        fleet.fleetData = data;
        sector.playerFleet = fleet;
        star = new StubSectorEntityToken();
        star.star = true;
        star.radius = 300f;
        star.location.set(500f, 0f);
        location.allEntities.add(star);
        plugin = new FOB_SkillEffectPlugin();
    }

    @Test
    void everyMemberNearAStarGetsOneBuffThatIsRefreshedNotDuplicated() {
        plugin.advance(0.5f);
        for (StubFleetMember member : new StubFleetMember[]{a, b}) {
            assertTrue(member.getBuffManager().getBuff("FOB_starchasing_buff_" + member.id) instanceof FOB_SkillStarChasing.ChasingBuff);
            // The buff's effect shows up on the member's stats: max burn level reads 1.
            assertEquals(1f, member.stats.getMaxBurnLevel().getModifiedValue());
        }
        FOB_SkillStarChasing.ChasingBuff buff = (FOB_SkillStarChasing.ChasingBuff) a.getBuffManager().getBuff("FOB_starchasing_buff_a");
        // Runs only a's buff manager, so the buff's duration counts down before the next plugin
        // pass.
        buffs(a).advance(0.05f);
        plugin.advance(0.5f);
        // The refreshing pass reuses the existing buff object.
        assertSame(buff, a.getBuffManager().getBuff("FOB_starchasing_buff_a"));
        assertEquals(0f, buff.dur);
        // After the refresh, a still holds exactly one buff.
        assertEquals(1, buffs(a).buffs.size());
    }

    /** Through the sector's frames of 0.05 days: the fleet's buffs run, so the buff lapses soon after leaving the star. */
    @Test
    void buffLapsesSoonAfterTheFleetLeavesTheStar() {
        sector.addScript(plugin);
        sector.advance(0.5f);
        assertEquals(0.05f, ((FOB_SkillStarChasing.ChasingBuff) a.getBuffManager().getBuff("FOB_starchasing_buff_a")).dur);
        // Moving the star to 2000 puts it out of range, so later passes no longer refresh the
        // buff.
        star.location.set(2000f, 0f);
        sector.advance(0.5f);
        // Half a day later, the buff is still held.
        assertNotNull(a.getBuffManager().getBuff("FOB_starchasing_buff_a"));
        sector.advance(0.5f);
        // After a further half day, its duration has run out and the manager has dropped it.
        assertNull(a.getBuffManager().getBuff("FOB_starchasing_buff_a"));
    }
}
