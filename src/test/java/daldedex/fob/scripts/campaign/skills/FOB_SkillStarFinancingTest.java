/*
 * Tests the daily Star Financing payout. Applying the skill sets a factor on the player's
 * character stats. Afterwards, an advance of FOB_SkillEffectPlugin that falls on a new clock day
 * pays the fleet's cargo credits, if the fleet is near a star or near a market that is in the
 * economy and not hidden. A payment posts a campaign message and an income entry in the previous
 * monthly report. The payout is a thousandth of the credits held, so 250000 pays 250, while 999
 * would pay under one credit and pays nothing.
 */
package daldedex.fob.scripts.campaign.skills;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MonthlyReport;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.impl.campaign.shared.SharedData;
import com.fs.starfarer.stub.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import daldedex.fob.scripts.campaign.everyframe.FOB_SkillEffectPlugin;

/** Star Financing: the skill's effect sets the factor, the sector script pays once per day near a star or market. */
class FOB_SkillStarFinancingTest {
    private StubMutableCharacterStats stats;
    private StubCampaignFleet fleet;
    private StubSectorEntityToken star;
    private StubCampaignUI ui;
    private StubCampaignClock clock;
    private FOB_SkillEffectPlugin plugin;

    @BeforeEach
    void setUp() {
        StubGame.start();
        StubSector sector = (StubSector) Global.getSector();
        stats = new StubMutableCharacterStats();
        sector.playerStats = stats;
        clock = (StubCampaignClock) sector.clock;
        ui = (StubCampaignUI) sector.campaignUI;

        StubLocation location = new StubLocation();
        fleet = new StubCampaignFleet();
        fleet.containingLocation = location;
        fleet.cargo = new StubCargo();
        sector.playerFleet = fleet;
        star = new StubSectorEntityToken();
        star.star = true;
        star.radius = 300f;
        star.location.set(800f, 0f); // 500 from the edge, within min(600, 800)
        location.allEntities.add(star);

        // The game applies the skill's effects when the player has it.
        stats.setSkillLevel("FOB_skill_starfinancing", 1f);
        // Without this apply the plugin has no factor to pay with, as the unapply in the second
        // test shows.
        new FOB_SkillStarFinancing.Level1().apply(stats, "FOB_skill_starfinancing", 1f);
        plugin = new FOB_SkillEffectPlugin();
    }

    /**
     * Sets the credits to exactly the given amount, moves the clock forward one day, runs the
     * plugin once, and returns the amount gained.
     */
    private float payDay(float credits) {
        // Subtracting the current balance brings it to zero before the new amount is added.
        fleet.cargo.getCredits().subtract(fleet.cargo.getCredits().get());
        fleet.cargo.getCredits().add(credits);
        clock.elapsedDays += 1f;
        plugin.advance(0.1f);
        return fleet.cargo.getCredits().get() - credits;
    }

    @Test
    void paysOncePerDayNearAStarWithMessageAndReport() {
        // 250000 x 0.001 = 250 credits.
        assertEquals(250f, payDay(250000f));
        assertEquals(1, ui.messages.size());
        assertEquals("Star financing earned 250\u00a2.", ((MessageIntel) ui.messages.get(0)).lines.get(0));
        MonthlyReport report = SharedData.getData().getPreviousReport();
        // The income is filed under the OUTPOSTS node, in a child node keyed by the skill id.
        MonthlyReport.FDNode node = report.getNode(report.getNode(MonthlyReport.OUTPOSTS), "FOB_skill_starfinancing");
        assertEquals(250f, node.income);
        assertEquals("Star Financing", node.name);

        // Same day again: nothing more.
        plugin.advance(0.1f);
        // The balance is still 250000 + 250, because the clock day hasn't changed.
        assertEquals(250250f, fleet.cargo.getCredits().get());
        assertEquals(1, ui.messages.size());
    }

    @Test
    void belowOneCreditOrSkillUnappliedPaysNothing() {
        // 999 x 0.001 comes to under one credit, so nothing is paid.
        assertEquals(0f, payDay(999f));
        new FOB_SkillStarFinancing.Level1().unapply(stats, "FOB_skill_starfinancing");
        // Once unapplied, the skill pays nothing even near a star with large holdings.
        assertEquals(0f, payDay(250000f));
        // Neither of the skipped payments posted a message.
        assertTrue(ui.messages.isEmpty());
    }

    @Test
    void friendlyMarketInRangePaysHiddenOneAndFarStarDoNot() {
        // With star cleared, the entity can only count through its market.
        star.star = false;
        StubMarket market = new StubMarket();
        market.inEconomy = true;
        market.faction = new StubFaction();
        star.market = market;
        // A market that is in the economy and has a faction set pays the same 250.
        assertEquals(250f, payDay(250000f));

        market.hidden = true;
        // Marking the market hidden stops the payout.
        assertEquals(0f, payDay(250000f));

        star.market = null;
        star.star = true;
        star.location.set(1000f, 0f); // 700 from the edge
        assertEquals(0f, payDay(250000f));
    }
}
