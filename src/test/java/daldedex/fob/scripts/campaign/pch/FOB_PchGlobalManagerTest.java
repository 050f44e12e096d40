/*
 * Checks FOB_PchGlobalManager's daily upkeep and sales, plus the deduplication of anchor intel.
 * Each test runs a fresh PchWorld for whole days and reads the fleet's credits and the PCH cargo.
 * Cargo over capacity and ships over the slot count are charged each day. Goods listed in the
 * filter cargo are sold each day, less a fee. Adding the same anchor system twice returns the same
 * intel.
 */
package daldedex.fob.scripts.campaign.pch;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.stub.StubFleetData;
import com.fs.starfarer.stub.StubFleetMember;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FOB_PchGlobalManagerTest {
    /**
     * The special item used both in the filter and in storage.
     */
    private static final SpecialItemData DROSS = new SpecialItemData("FOB_evolvedross", null);

    @Test
    void overflowBeyondCapacityIsChargedDaily() {
        PchWorld w = PchWorld.start();
        w.registerCommodity("ore", 100f);
        w.cargo.getCredits().add(1000f);
        FOB_PchGlobalManager manager = FOB_PchGlobalManager.getInstance();
        // Level 0 holds 500; 100 units of value 100 over it cost 1 % a unit a day.
        manager.getPchCargo().addCommodity("ore", 600f);

        w.advanceDays(1f);
        // 100 units × value 100 × 1 % = 100 a day: 1000 → 900 → 800.
        assertEquals(900f, w.cargo.getCredits().get(), 0.01f);
        w.advanceDays(1f);
        assertEquals(800f, w.cargo.getCredits().get(), 0.01f);
    }

    @Test
    void shipsBeyondTheSlotsAreChargedDaily() {
        PchWorld w = PchWorld.start();
        w.registerCommodity("ore", 100f);
        w.cargo.getCredits().add(1000f);
        CargoAPI pch = FOB_PchGlobalManager.getInstance().getPchCargo();
        // One unit of ore, well within the 500 capacity, so it adds no charge of its own.
        pch.addCommodity("ore", 1f);
        // Four ships against three slots; the 100 charged equals 1 % of 10000, not of 20000.
        for (float value : new float[]{20000f, 10000f, 10000f, 10000f}) {
            StubFleetMember ship = new StubFleetMember();
            ship.baseValue = value;
            ((StubFleetData) pch.getMothballedShips()).membersList.add(ship);
        }

        w.advanceDays(1f);

        // Level 0 keeps 3 ships; the fourth pays 1 % of its 10000 a day.
        assertEquals(900f, w.cargo.getCredits().get(), 0.01f);
    }

    @Test
    void cargoWithinCapacityCostsNothing() {
        PchWorld w = PchWorld.start();
        w.registerCommodity("ore", 100f);
        w.cargo.getCredits().add(1000f);
        FOB_PchGlobalManager.getInstance().getPchCargo().addCommodity("ore", 500f);

        w.advanceDays(2f);

        // Exactly 500 units equals the level 0 capacity, so two days cost nothing.
        assertEquals(1000f, w.cargo.getCredits().get(), 0.01f);
    }

    @Test
    void filteredGoodsAreSoldDailyLessTheFee() {
        PchWorld w = PchWorld.start();
        w.registerCommodity("ore", 100f);
        w.registerCommodity("food", 3f);
        // With the relay set, the manager's filter plugin holds the cargo that lists what to sell.
        FOB_PchGlobalManager manager = w.setRelay();
        CargoAPI filter = manager.getFilterPlugin().getCargo();
        // Each filter entry names a good to sell; metals are not listed and stay.
        filter.addCommodity("ore", 1f);
        filter.addCommodity("food", 1f);
        filter.addSpecial(DROSS, 1f);
        CargoAPI pch = manager.getPchCargo();
        pch.addCommodity("ore", 50f);
        pch.addCommodity("food", 20f);
        pch.addCommodity("metals", 5f);
        pch.addSpecial(DROSS, 100f);

        w.advanceDays(1f);

        // 50 * 100 + 20 * 10 (unit value floored at 10) + 100 dross * 20 (its base price) = 7200, less 20 % = 5760;
        // all of it sold.
        assertEquals(5760f, w.cargo.getCredits().get(), 0.01f);
        assertEquals(0f, pch.getCommodityQuantity("ore"));
        assertEquals(0f, pch.getCommodityQuantity("food"));
        // Metals, unlisted, keep all 5 units.
        assertEquals(5f, pch.getCommodityQuantity("metals"));
    }

    @Test
    void anAnchorSystemHasOneIntel() {
        PchWorld w = PchWorld.start();
        FOB_PchGlobalManager manager = w.setRelay();
        var far = w.addSystem("Far", 5f);

        FOB_PchAnchorPointIntel first = manager.addAnchorPoint(far, null);
        // Adding the same system again returns the first intel rather than a new one.
        assertSame(first, manager.addAnchorPoint(far, null));

        // The relay plus the Far anchor.
        assertEquals(2, manager.getAnchorPointList().size());
        assertFalse(first.isRelay());
        // The relay, entry 0, sorts in TIER_2; the new anchor does not.
        assertEquals(IntelInfoPlugin.IntelSortTier.TIER_2, manager.getAnchorPointList().get(0).getSortTier());
        assertNotEquals(IntelInfoPlugin.IntelSortTier.TIER_2, first.getSortTier());
    }
}
