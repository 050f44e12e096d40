package daldedex.fob.scripts.campaign.intel.missions;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubPerson;
import com.fs.starfarer.stub.StubRelationship;
import daldedex.fob.scripts.campaign.intel.EvolutionTestSector;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_MoreEvolutionTest {
    StubPerson giver = new StubPerson();
    FOB_MoreEvolution mission = new FOB_MoreEvolution();

    @BeforeEach
    void setUp() {
        EvolutionTestSector.start();
        giver.market = EvolutionTestSector.fobMarket(5, 5);
        giver.relToPlayer = new StubRelationship();
        mission.person = giver;
    }

    @Test
    void offersTwicePeacefulPriceAndTransactsEvolversForCredits() {
        assertTrue(mission.create(giver.market, true));
        assertSame(mission, giver.getMemoryWithoutUpdate().get("$FOB_moreEvolution_ref"));
        mission.updateInteractionData(null, null);

        MemoryAPI memory = giver.getMemoryWithoutUpdate();
        int quantity = (Integer) memory.get("$FOB_moreEvolution_quantity");
        assertTrue(List.of(2000, 4000, 6000).contains(quantity));
        // 300 per evolver, doubled: 2000 evolvers fetch 1,200,000.
        assertEquals(Misc.getDGSCredits(quantity * 600f), memory.get("$FOB_moreEvolution_price"));
        assertEquals(false, memory.get("$FOB_moreEvolution_affordable"));

        EvolutionTestSector.cargo.addCommodity("FOB_evolver", quantity + 5);
        mission.updateInteractionData(null, null);
        assertEquals(true, memory.get("$FOB_moreEvolution_affordable"));
        assertTrue(mission.callEvent("r", new StubInteractionDialog(), List.of(new Misc.Token("transact")), Map.of()));
        assertEquals(5, EvolutionTestSector.cargo.getCommodityQuantity("FOB_evolver"));
        assertEquals(quantity * 600f, EvolutionTestSector.cargo.getCredits().get());
    }

    @Test
    void notCreatedWithoutGiverMarketOrFreeMissionRef() {
        giver.getMemoryWithoutUpdate().set("$FOB_moreEvolution_ref", new FOB_MoreEvolution());
        assertFalse(mission.create(giver.market, true));
        giver.market = null;
        assertFalse(mission.create(null, true));
        mission.person = null;
        assertFalse(mission.create(null, true));
    }
}
