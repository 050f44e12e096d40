/*
 * Tests the supply agreement bought from the PCH intel. Each case builds a world with a relay, a
 * fleet that uses 90 supplies a month and holds 40, and 100 supplies in PCH storage. The intel
 * button opens a rule dialog, and the tests drive its memory through the PchAsaSetMemoryData
 * command with $option values. Signing charges credits and adds the agreement as a sector script.
 * Every two days the agreement tops the fleet up from storage for a tariff, on top of a daily
 * upkeep.
 */
package daldedex.fob.scripts.campaign.intel;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl;
import com.fs.starfarer.stub.StubFleetMember;
import com.fs.starfarer.stub.StubIntelUI;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubMutableShipStats;
import daldedex.fob.rulecmd.PchAsaSetMemoryData;
import daldedex.fob.rulecmd.PchRemoteUpdate;
import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.campaign.pch.PchWorld;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class FOB_AutoSupplyAgreementTest {

    /** Relay set; the fleet uses 90 supplies a month and holds 40; the PCH holds 100. */
    private static PchWorld world(float credits) {
        PchWorld w = PchWorld.start();
        // The 100 here is the supply price that the tariff below multiplies.
        w.registerCommodity("supplies", 100f);
        w.registerCommodity("fuel", 25f);
        w.setRelay().getPchCargo().addSupplies(100f);
        StubFleetMember member = new StubFleetMember();
        StubMutableShipStats stats = new StubMutableShipStats();
        stats.suppliesPerMonth.modified = 90f;
        member.stats = stats;
        member.variant = new com.fs.starfarer.stub.StubShipVariant();
        ((com.fs.starfarer.stub.StubFleetData) w.fleet.fleetData).membersList.add(member);
        w.cargo.addSupplies(40f);
        w.cargo.getCredits().add(credits);
        return w;
    }

    /** Opens the agreement dialog from the PCH intel and runs the rule command with $option. */
    private static Map<String, MemoryAPI> openDialog(StubIntelUI ui) {
        // The "asa" press is the intel button's path; it must leave a rule dialog in the UI opened
        // with the PchAsaAshow trigger.
        FOB_PCHIntel.getInstance().buttonPressConfirmed("asa", ui);
        RuleBasedInteractionDialogPluginImpl plugin = (RuleBasedInteractionDialogPluginImpl) ui.shownDialog;
        assertEquals("PchAsaAshow", plugin.initialTrigger);
        return plugin.getMemoryMap();
    }

    private static void choose(Map<String, MemoryAPI> memory, String option) {
        // The command reads its choice from $option in local memory, so the value is set before
        // each run.
        memory.get("local").set("$option", option);
        new PchAsaSetMemoryData().execute("r", new StubInteractionDialog(), List.of(), memory);
    }

    @Test
    void signedAgreementTopsUpSuppliesFromThePchForATariff() {
        PchWorld w = world(60000f);
        StubIntelUI ui = new StubIntelUI();
        Map<String, MemoryAPI> memory = openDialog(ui);
        // The show option works out whether signing is affordable and stores the answer as
        // $asa.canSign.
        choose(memory, "show");
        assertTrue(memory.get("local").getBoolean("$asa.canSign"));
        // The modify option signs the agreement: 60000 credits drop to 10000, so signing costs
        // 50000.
        choose(memory, "modify");

        FOB_AutoSupplyAgreement asa = (FOB_AutoSupplyAgreement) memory.get("local").get("$pch.asa");
        assertTrue(asa.isSigned());
        assertTrue(w.sector.scripts.contains(asa));
        assertEquals(10000f, w.cargo.getCredits().get(), 0.01f);

        // The remote update refreshes the intel once and forgets it.
        new PchRemoteUpdate().execute("r", null, List.of(), memory);
        assertEquals(List.of(FOB_PCHIntel.getInstance()), ui.updatedItems);
        assertFalse(memory.get("local").contains("$pch.intel"));

        // Every 2 days: target 90 / 30 * 30 = 90 supplies; 50 come from the PCH. Upkeep 200 a day.
        w.advanceDays(2f);
        assertEquals(90f, w.cargo.getSupplies(), 0.01f);
        assertEquals(50f, FOB_PchGlobalManager.getInstance().getPchCargo().getSupplies(), 0.01f);
        // tariffFactor is 0.25 * (0.1 + 0.4 * 0.9889), about 0.1239. The 50 supplies then cost
        // about 619 credits, leaving about 8981.
        float tariffFactor = 0.25f * (0.1f + 0.4f * (1f - 2f / 180f));
        assertEquals(10000f - 400f - 50f * 100f * tariffFactor, w.cargo.getCredits().get(), 0.5f);
    }

    @Test
    void signingNeedsMoreCreditsThanTheSignCharge() {
        // 50000 equals the sign charge, and $asa.canSign stays false: credits must exceed the
        // charge, not just match it.
        world(50000f);
        Map<String, MemoryAPI> memory = openDialog(new StubIntelUI());

        choose(memory, "show");

        assertFalse(memory.get("local").getBoolean("$asa.canSign"));
    }

    @Test
    void restockFailsWhenCreditsDoNotCoverTheTariff() {
        PchWorld w = world(500f);
        // Signing directly, without the dialog, takes no sign charge, so only upkeep and the
        // tariff act on the 500 credits.
        new FOB_AutoSupplyAgreement().signAgreement(0, 0, 0, true, false);

        w.advanceDays(2f);

        // Upkeep is paid (500 - 2 * 200), but 100 credits do not cover the tariff: nothing moves.
        assertEquals(100f, w.cargo.getCredits().get(), 0.01f);
        // Both cargos keep their counts, so a restock the credits cannot pay for moves no supplies
        // at all.
        assertEquals(40f, w.cargo.getSupplies(), 0.01f);
        assertEquals(100f, FOB_PchGlobalManager.getInstance().getPchCargo().getSupplies(), 0.01f);
    }
}
