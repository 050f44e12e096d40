/*
 * Checks FOB_MoreEvolution, a mission through which a giver buys evolvers in bulk. create() on the
 * giver's market stores the mission reference, quantity and price in the giver's memory. After
 * that the rule-driven dialog offers the "fobMeSell" option only while the cargo holds the
 * required evolvers. Picking that option takes exactly the quantity and pays the full price.
 */
package daldedex.fob.scripts.campaign.intel.missions;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.stub.StubCampaignUI;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubOptionPanel;
import com.fs.starfarer.stub.StubPerson;
import com.fs.starfarer.stub.StubRelationship;
import com.fs.starfarer.stub.StubSectorEntityToken;
import daldedex.fob.scripts.campaign.intel.EvolutionTestSector;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_MoreEvolutionTest {
    /**
     * The same giver across tests; setUp gives it a new fob market and relationship each time.
     */
    StubPerson giver = new StubPerson();
    FOB_MoreEvolution mission = new FOB_MoreEvolution();

    @BeforeEach
    void setUp() {
        EvolutionTestSector.start();
        giver.market = EvolutionTestSector.fobMarket(5, 5);
        giver.relToPlayer = new StubRelationship();
        // The mission's person is set directly rather than through a bar event.
        mission.person = giver;
    }

    /** At the bar the giver is shown, as the game's bar event does; the dialog's options then. */
    Map<Object, String> talkToGiver(StubInteractionDialog dialog) {
        ((StubSectorEntityToken) dialog.interactionTarget).setActivePerson(giver);
        ((RuleBasedInteractionDialogPluginImpl) dialog.plugin).fireAll("PopulateOptions");
        // The option panel's map after PopulateOptions fires again, so it reflects the current
        // cargo.
        return ((StubOptionPanel) dialog.optionPanel).options;
    }

    @Test
    void offersTwicePeacefulPriceAndBuysTheEvolversInTheDialog() {
        assertTrue(mission.create(giver.market, true));
        assertSame(mission, giver.getMemoryWithoutUpdate().get("$FOB_moreEvolution_ref"));
        StubInteractionDialog dialog = ((StubCampaignUI) Global.getSector().getCampaignUI()).show(new RuleBasedInteractionDialogPluginImpl(), giver.market.getPrimaryEntity());
        // With no evolvers in cargo, the sell option is not offered.
        assertFalse(talkToGiver(dialog).containsKey("fobMeSell"));

        MemoryAPI memory = giver.getMemoryWithoutUpdate();
        int quantity = (Integer) memory.get("$FOB_moreEvolution_quantity");
        // The quantity is always one of three sizes.
        assertTrue(List.of(2000, 4000, 6000).contains(quantity));
        // 300 per evolver, doubled: 2000 evolvers fetch 1,200,000.
        assertEquals(Misc.getDGSCredits(quantity * 600f), memory.get("$FOB_moreEvolution_price"));

        // Five extra evolvers show that the sale takes only the required quantity.
        EvolutionTestSector.cargo.addCommodity("FOB_evolver", quantity + 5);
        assertTrue(talkToGiver(dialog).containsKey("fobMeSell"));
        dialog.pick("fobMeSell");
        assertEquals(5, EvolutionTestSector.cargo.getCommodityQuantity("FOB_evolver"));
        // Credits start at zero here, so the cargo holds exactly the price paid.
        assertEquals(quantity * 600f, EvolutionTestSector.cargo.getCredits().get());
        // Once sold, the option is not offered again.
        assertFalse(((StubOptionPanel) dialog.optionPanel).options.containsKey("fobMeSell"));
    }

    @Test
    void notCreatedWithoutGiverMarketOrFreeMissionRef() {
        // Another mission already holds the giver's ref key, so create() refuses.
        giver.getMemoryWithoutUpdate().set("$FOB_moreEvolution_ref", new FOB_MoreEvolution());
        assertFalse(mission.create(giver.market, true));
        // A null market also refuses, and so does a null person below.
        giver.market = null;
        assertFalse(mission.create(null, true));
        mission.person = null;
        assertFalse(mission.create(null, true));
    }
}
