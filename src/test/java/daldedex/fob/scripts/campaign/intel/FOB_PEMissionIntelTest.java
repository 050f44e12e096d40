/*
 * Checks the evolver delivery mission that the mod's creator adds to the core
 * GenericMissionManager. The tests cover how it is posted, its required quantity and reward, its
 * delivery through the rule-driven market dialog, and how it ends by timeout or failure. Each test
 * starts a fresh EvolutionTestSector with a level-20 player. The first three tests create missions
 * straight from the manager; the last runs a whole new game through the Launcher.
 */
package daldedex.fob.scripts.campaign.intel;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.impl.campaign.intel.BaseMissionIntel;
import com.fs.starfarer.api.impl.campaign.intel.GenericMissionManager;
import com.fs.starfarer.stub.Launcher;
import com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl;
import com.fs.starfarer.stub.StubCampaignClock;
import com.fs.starfarer.stub.StubCampaignUI;
import com.fs.starfarer.stub.StubIntelUI;
import com.fs.starfarer.stub.StubIntelManager;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubMarket;
import com.fs.starfarer.stub.StubMutableCharacterStats;
import com.fs.starfarer.stub.StubOptionPanel;
import com.fs.starfarer.stub.StubTooltipMaker;
import java.io.File;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_PEMissionIntelTest {
    /**
     * The core singleton; setUp registers a new FOB_PEMissionIntelCreator on it before every test,
     * so createEvent builds this mission.
     */
    GenericMissionManager manager;

    @BeforeEach
    void setUp() {
        EvolutionTestSector.start();
        ((StubMutableCharacterStats) EvolutionTestSector.player.stats).level = 20;
        manager = GenericMissionManager.getInstance();
        manager.addMissionCreator(new FOB_PEMissionIntelCreator());
    }

    @Test
    void deliveringTheEvolversPaysByQuantityAndMarketAndCountsCompletion() {
        EvolutionTestSector.fobMarket(6, 8);
        FOB_PEMissionIntel mission = (FOB_PEMissionIntel) manager.createEvent();
        // The new mission waits in the intel manager's queue rather than being added at once.
        assertTrue(((StubIntelManager) EvolutionTestSector.sector.intelManager).queued.contains(mission));
        // Level 20 asks for 75 x (i + 1), i from 3 to 12.
        float quantity = mission.getRequiredQuantity();
        // i = 3 gives 75 × 4 = 300 and i = 12 gives 75 × 13 = 975, so any valid quantity is a
        // multiple of 75 in that range.
        assertTrue(quantity >= 300 && quantity <= 975 && quantity % 75 == 0, "" + quantity);

        // One evolver short is not enough; adding the last one makes exactly the required
        // quantity, which is.
        EvolutionTestSector.cargo.addCommodity("FOB_evolver", quantity - 1);
        assertFalse(mission.hasEnough());
        EvolutionTestSector.cargo.addCommodity("FOB_evolver", 1);
        assertTrue(mission.hasEnough());
        mission.performCompletion(new StubInteractionDialog());

        // Reward: 300 per evolver x (1 + 0.025 x size 6) x (1 + 0.025 x stability 8) = 414 per evolver.
        assertEquals(quantity * 414, EvolutionTestSector.cargo.getCredits().get(), 1f);
        assertEquals(0, EvolutionTestSector.cargo.getCommodityQuantity("FOB_evolver"));
        assertEquals(1, EvolutionTestSector.sector.playerMemoryWithoutUpdate.get("$FOB_peCompletedTimes"));
        assertTrue(mission.isCompleted());
        // Standing with fob rises from 0 to 0.03 on completion.
        assertEquals(0.03f, EvolutionTestSector.fob.getRelationship("player"), 1e-6f);
        assertTrue(mission.ending);
        // Completing the mission also posts a FOB_BorkenTransformIntel.
        assertNotNull(EvolutionTestSector.sector.getIntelManager().getFirstIntel(FOB_BorkenTransformIntel.class));
    }

    @Test
    void withoutAFobMarketTheMissionEndsAtOnceUnoffered() {
        // No fob market was made in this test, so the mission is done at once and nothing is
        // queued.
        FOB_PEMissionIntel mission = (FOB_PEMissionIntel) manager.createEvent();
        assertTrue(mission.isDone());
        assertTrue(((StubIntelManager) EvolutionTestSector.sector.intelManager).queued.isEmpty());
    }

    /** The market's dialog, as the player docks there; whether it offers the delivery. */
    static boolean offersDelivery(StubMarket market) {
        // Opens the rule-based dialog on the market's primary entity; the rules decide whether a
        // "peDeliver" option appears.
        StubInteractionDialog dialog = ((StubCampaignUI) Global.getSector().getCampaignUI()).show(new RuleBasedInteractionDialogPluginImpl(), market.primaryEntity);
        return ((StubOptionPanel) dialog.optionPanel).options.containsKey("peDeliver");
    }

    /** Accepted on the intel's button, the mission is delivered in the dialog at its market, and only there. */
    @Test
    void theAcceptedMissionIsDeliveredInTheDialogAtItsMarketOnly() {
        StubMarket market = EvolutionTestSector.fobMarket(6, 8);
        // Puts the mission's market in its own star system, "Deep".
        market.starSystem = EvolutionTestSector.sector.createStarSystem("Deep");
        FOB_PEMissionIntel mission = (FOB_PEMissionIntel) manager.createEvent();
        // Made after createEvent, so this second fob market cannot be the mission's market.
        StubMarket elsewhere = EvolutionTestSector.fobMarket(6, 8);
        ((StubIntelManager) EvolutionTestSector.sector.intelManager).advance();
        EvolutionTestSector.cargo.addCommodity("FOB_evolver", mission.getRequiredQuantity());
        // Even with the full quantity in cargo, an unaccepted mission is not offered for delivery.
        assertFalse(offersDelivery(market));

        StubTooltipMaker description = new StubTooltipMaker();
        mission.createSmallDescription(description, 400f, 400f);
        StubIntelUI ui = new StubIntelUI();
        // The first button the small description adds is the accept button; its data goes straight
        // to buttonPressConfirmed.
        mission.buttonPressConfirmed(description.buttons.get(0).data, ui);
        assertTrue(mission.isAccepted());
        // The UI is told to refresh this mission and nothing else.
        assertEquals(List.of(mission), ui.updatedItems);
        assertFalse(offersDelivery(elsewhere));
        assertTrue(offersDelivery(market));

        ((StubInteractionDialog) Global.getSector().getCampaignUI().getCurrentInteractionDialog()).pick("peDeliver");
        assertTrue(mission.isCompleted());
        assertEquals(0, EvolutionTestSector.cargo.getCommodityQuantity("FOB_evolver"));
    }

    /** Accepted and left to run out of time, the mission fails with its penalty: fob's standing drops by 0.03. */
    @Test
    void anAcceptedMissionThatRunsOutOfTimeFails() {
        EvolutionTestSector.fobMarket(6, 8);
        FOB_PEMissionIntel mission = (FOB_PEMissionIntel) manager.createEvent();
        // Sets the accepted state directly instead of pressing the accept button.
        mission.missionState = BaseMissionIntel.MissionState.ACCEPTED;
        // One advance of 200 days' worth of seconds takes the mission past its time limit.
        mission.advance(((StubCampaignClock) EvolutionTestSector.sector.clock).secondsPerDay * 200);
        assertTrue(mission.isFailed());
        // The failure penalty mirrors the completion reward: standing with fob goes from 0 to
        // −0.03.
        assertEquals(-0.03f, EvolutionTestSector.fob.getRelationship("player"), 1e-6f);
        assertTrue(mission.ending);
    }

    /** A launcher run: the core's manager asks the mod's creator, so a mission is posted; left open, it times out. */
    @Test
    void aLauncherRunPostsAMissionThatTimesOut() throws Exception {
        // Starts a full new game from the working directory, so the core manager calls the mod's
        // creator itself.
        Launcher.newGame(new File("."));
        Launcher.advanceDays(2);
        FOB_PEMissionIntel mission = (FOB_PEMissionIntel) Global.getSector().getIntelManager().getFirstIntel(FOB_PEMissionIntel.class);
        assertNotNull(mission);
        assertFalse(mission.isCancelled());
        // At most 120 days x 1.15 (size 6; the stand-in market's stability is 0).
        Launcher.advanceDays(137);
        assertTrue(mission.isCancelled());
        assertTrue(mission.ending);
    }
}
