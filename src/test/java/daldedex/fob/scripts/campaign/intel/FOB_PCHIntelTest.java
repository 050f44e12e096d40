/*
 * Checks the PCH intel's buttons and its large description against a fresh PchWorld whose fob
 * market is set as the relay. Each test puts credits in the fleet cargo and presses a button
 * through buttonPressConfirmed with a StubIntelUI. It then reads the result back from
 * FOB_PchGlobalManager (level, capacity, anchor list) and from the cargo's credits.
 */
package daldedex.fob.scripts.campaign.intel;

import com.fs.starfarer.api.ui.UIComponentAPI;
import com.fs.starfarer.stub.StubCustomPanel;
import com.fs.starfarer.stub.StubIntelUI;
import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.campaign.pch.PchWorld;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FOB_PCHIntelTest {

    @Test
    void upgradeFiveLevelsChargesTheDiscountedSum() {
        PchWorld w = PchWorld.start();
        FOB_PchGlobalManager manager = w.setRelay();
        w.cargo.getCredits().add(500000f);

        FOB_PCHIntel.getInstance().buttonPressConfirmed("upgrade5", new StubIntelUI());

        // Levels 1..5 cost 30000 + 35000 + 40000 + 45000 + 50000 = 200000, less 10 %.
        assertEquals(5, manager.getPchLevel());
        // The discounted price is 200000 less 10 % = 180000, so 500000 − 180000 leaves 320000.
        assertEquals(320000f, w.cargo.getCredits().get(), 0.01f);
        // At level 5 the capacity reads 3000, where the manager tests find 500 at level 0.
        assertEquals(3000f, manager.getMaxCargoQuantity());
    }

    @Test
    void upgradeNeedsCreditsAtLeastThePrice() {
        PchWorld w = PchWorld.start();
        FOB_PchGlobalManager manager = w.setRelay();
        // 179999 is one credit short of the 180000 discounted price for five levels.
        w.cargo.getCredits().add(179999f);

        FOB_PCHIntel.getInstance().buttonPressConfirmed("upgrade5", new StubIntelUI());
        // A refused upgrade leaves both the level and the credits untouched.
        assertEquals(0, manager.getPchLevel());
        assertEquals(179999f, w.cargo.getCredits().get(), 0.01f);

        // Exactly the price, as the prompt offers.
        w.cargo.getCredits().add(1f);
        FOB_PCHIntel.getInstance().buttonPressConfirmed("upgrade5", new StubIntelUI());
        assertEquals(5, manager.getPchLevel());
        assertEquals(0f, w.cargo.getCredits().get(), 0.01f);
    }

    @Test
    void transferBoxEndsAboveTheOptionRow() {
        PchWorld w = PchWorld.start();
        w.setRelay();
        StubCustomPanel panel = new StubCustomPanel();

        FOB_PCHIntel.getInstance().createLargeDescription(panel, 1000f, 800f);

        // Title, cargo, transfer box, cargo detail, upgrade options, remote options.
        float title = panel.children.get(0).getPosition().getHeight();
        // Indices follow the order in the comment above; index 3, the cargo detail, is not
        // measured.
        UIComponentAPI cargo = panel.children.get(1), transfer = panel.children.get(2), options = panel.children.get(4);
        assertEquals(cargo.getPosition().getHeight(), transfer.getPosition().getHeight());
        // Stacked, the title, transfer box and upgrade options must fit in the 800 height passed
        // to createLargeDescription.
        assertTrue(title + transfer.getPosition().getHeight() + options.getPosition().getHeight() <= 800f);
    }

    @Test
    void anchorButtonAnchorsTheFleetsSystemForAFeeByDistance() {
        PchWorld w = PchWorld.start();
        FOB_PchGlobalManager manager = w.setRelay();
        var far = w.addSystem("Far", 5f);
        w.moveFleetTo(far);
        float fee = manager.getAnchorFee(w.fleet);
        // 5 light years gives 5^1.8 ≈ 18.12, so the fee is about 250000 × 1.1812 ≈ 295300, checked
        // to within one credit.
        assertEquals(250000f * (1f + (float) Math.pow(5, 1.8) / 100f), fee, 1f);
        // Exactly the fee, as the enabled button offers.
        w.cargo.getCredits().add(fee);
        // Once the fleet is placed in hyperspace the anchor cannot be set; moved back into the Far
        // system, it can.
        w.sector.getHyperspace().addEntity(w.fleet);
        assertFalse(manager.isPlayerCouldSetAnchorPoint()); // not in hyperspace
        w.moveFleetTo(far);
        assertTrue(manager.isPlayerCouldSetAnchorPoint());

        FOB_PCHIntel.getInstance().buttonPressConfirmed("beginRemote", new StubIntelUI());

        // Index 1, because entry 0 of the anchor list is the relay set up above.
        assertSame(far, manager.getAnchorPointList().get(1).getAnchorSystem());
        assertEquals(0f, w.cargo.getCredits().get(), 0.01f);
        // After anchoring, the fleet counts as inside an anchor point and cannot set another one
        // there.
        assertTrue(manager.isPlayerInAnchorPoint());
        assertFalse(manager.isPlayerCouldSetAnchorPoint());
    }
}
