/*
 * Applies FOB_IntegratedSurveyingEquipment to stub capitals with set numbers of flux capacitors
 * and vents. It checks that 50 of each turn on a survey cost reduction and higher supply and fuel
 * use, and that falling short leaves those stats untouched. The tooltip checks look for the met
 * and unmet marks at line ends, with and without a ship, and for the clash line naming the stock
 * Surveying Equipment, whose spec the test registers. A last test shows that the stock hull mod is
 * removed from the variant after creation.
 */
package daldedex.fob.hullmods;

import static daldedex.fob.hullmods.HullModShips.ship;
import static daldedex.fob.hullmods.HullModShips.stats;
import static daldedex.fob.hullmods.HullModShips.variant;
import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubHullModSpec;
import com.fs.starfarer.stub.StubSettings;
import com.fs.starfarer.stub.StubShip;
import com.fs.starfarer.stub.StubTooltipMaker;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_IntegratedSurveyingEquipmentTest {
    private final FOB_IntegratedSurveyingEquipment ise = new FOB_IntegratedSurveyingEquipment();

    @BeforeEach
    void setUp() {
        StubGame.start();
    }

    /**
     * The counts must be on the variant before applyEffectsBeforeShipCreation reads them.
     */
    private StubShip shipWith(int capacitors, int vents) {
        StubShip ship = ship("FOB_surveyor", HullSize.CAPITAL_SHIP);
        variant(ship).numFluxCapacitors = capacitors;
        variant(ship).numFluxVents = vents;
        ise.applyEffectsBeforeShipCreation(HullSize.CAPITAL_SHIP, ship.getMutableStats(), "ise");
        return ship;
    }

    @Test
    void fiftyCapacitorsAndVentsGiveSurveyBurnAndHigherUpkeep() {
        StubShip ship = shipWith(50, 50);
        // Supplies per month and fuel use both rise by 50%, under the id passed in.
        assertEquals(50f, stats(ship).suppliesPerMonth.percentMods.get("ise"));
        assertEquals(50f, stats(ship).fuelUseMod.getPercentMod());
        // The burn bonus is 1 here and also at 49/50, so it does not depend on the capacitor
        // count.
        assertEquals(1f, ship.getMutableStats().getDynamic().getMod("fleet_burn_bonus").getFlatBonus());
        assertEquals(50f, ship.getMutableStats().getDynamic().getMod(Stats.getSurveyCostReductionId("heavy_machinery")).getFlatBonus());
        // Parameter 0 for a capital reads 15%.
        assertEquals("15%", ise.getDescriptionParam(0, HullSize.CAPITAL_SHIP));
    }

    @Test
    void unmetThresholdsChangeNothingAndShowRed() {
        // 49 capacitors is one short of the 50 needed.
        StubShip ship = shipWith(49, 50);
        assertTrue(stats(ship).suppliesPerMonth.percentMods.isEmpty());
        assertEquals(0f, ship.getMutableStats().getDynamic().getMod(Stats.getSurveyCostReductionId("supplies")).getFlatBonus());
        assertEquals(1f, ship.getMutableStats().getDynamic().getMod("fleet_burn_bonus").getFlatBonus());

        // Registered under surveying_equipment so the tooltip can read its display name.
        StubHullModSpec stock = new StubHullModSpec();
        stock.displayName = "Surveying Equipment";
        ((StubSettings) Global.getSettings()).hullModSpecs.put("surveying_equipment", stock);
        StubTooltipMaker tooltip = new StubTooltipMaker();
        ise.addPostDescriptionSection(tooltip, HullSize.CAPITAL_SHIP, ship, 400f, false);
        String nomeet = Global.getSettings().getString("FOB_hullMod", "ise_nomeet");
        String meet = Global.getSettings().getString("FOB_hullMod", "ise_meet");
        // Capacitors are unmet and vents are met, so one line ends with each mark.
        assertTrue(tooltip.paras.stream().anyMatch(line -> line.endsWith(nomeet)), tooltip.paras.toString());
        assertTrue(tooltip.paras.stream().anyMatch(line -> line.endsWith(meet)), tooltip.paras.toString());
        assertTrue(tooltip.paras.contains("Not compatible with Surveying Equipment."), tooltip.paras.toString());

        // The mod spec view passes no ship: both conditions show as unmet.
        StubTooltipMaker specTooltip = new StubTooltipMaker();
        // With no ship and the tooltip expanded, nothing can be counted, so no line ends with the
        // met mark.
        ise.addPostDescriptionSection(specTooltip, HullSize.CAPITAL_SHIP, null, 400f, true);
        assertTrue(specTooltip.paras.stream().noneMatch(line -> line.endsWith(meet)), specTooltip.paras.toString());
    }

    @Test
    void removesTheStockSurveyingEquipmentAfterCreation() {
        StubShip ship = shipWith(0, 0);
        variant(ship).hullMods.add("surveying_equipment");
        ise.applyEffectsAfterShipCreation(ship, "ise");
        assertFalse(ship.getVariant().hasHullMod("surveying_equipment"));
    }
}
