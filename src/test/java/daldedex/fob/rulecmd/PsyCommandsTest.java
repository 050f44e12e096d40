/*
 * Runs the two psych rule commands against seven stub officers: PsyShow lists officers five to a
 * page with paging options, then personalities, and confirms the change; PsySelectOption stores
 * the chosen officer or personality, read from $option, into local memory with the cost and
 * whether the player can pay it. Unknown options or steps make the selection return false.
 */
package daldedex.fob.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.stub.*;
import daldedex.fob.scripts.utils.fobs.DeepAwareness;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A doctor's dialog at a stability-10 market; the player has seven level-5 steady officers and 200 000 credits. */
class PsyCommandsTest {
    StubCargo cargo = new StubCargo();
    StubFleetData fleetData = new StubFleetData();
    StubInteractionDialog dialog = new StubInteractionDialog();
    StubOptionPanel options = (StubOptionPanel) dialog.getOptionPanel();
    MemoryAPI local = new StubMemory();
    /**
     * A mutable copy, since Map.of alone would give a fixed map.
     */
    Map<String, MemoryAPI> memoryMap = new HashMap<>(Map.of("local", local));

    @BeforeEach
    void setUp() {
        StubGame.start();
        StubCampaignFleet fleet = new StubCampaignFleet();
        fleet.fleetData = fleetData;
        fleet.cargo = cargo;
        // 200 000 credits, enough for one 112 500 therapy.
        cargo.getCredits().add(200000f);
        ((StubSector) Global.getSector()).playerFleet = fleet;
        for (int i = 0; i < 7; i++) {
            StubPerson officer = (StubPerson) Global.getFactory().createPerson();
            officer.getName().setFirst("Officer" + i);
            ((StubMutableCharacterStats) officer.getStats()).level = 5;
            officer.setPersonality("steady");
            StubOfficerData data = new StubOfficerData();
            data.person = officer;
            fleetData.officers.add(data);
        }
        // The doctor station's market supplies the stability used in the cost.
        StubMarket market = new StubMarket();
        market.stabilityValue = 10f;
        StubSectorEntityToken doctorStation = new StubSectorEntityToken();
        doctorStation.market = market;
        dialog.interactionTarget = doctorStation;
    }

    boolean show(String... tokens) {
        return new PsyShow().execute("rule", dialog, Arrays.stream(tokens).map(Misc.Token::new).toList(), memoryMap);
    }

    boolean select(String step, String option) {
        // The option goes into local memory as $option, where the command reads it; step names
        // which choice is being made.
        local.set("$option", option, 0f);
        return new PsySelectOption().execute("rule", dialog, List.of(new Misc.Token(step)), memoryMap);
    }

    @Test
    void therapyMakesAnOfficerAggressiveForTheCost() {
        show("Officers");
        // Five officers, then previous page, next page, help and leave.
        assertEquals(List.of("psy_officer0", "psy_officer1", "psy_officer2", "psy_officer3", "psy_officer4",
                "psylastPage", "psynextPage", "psyhelp", "cutCommLink"), List.copyOf(options.options.keySet()));
        // On the first page the previous-page option is disabled.
        assertFalse(options.enabled.get("psylastPage"));
        // Moves to the next page before the list is shown again.
        show("OPage", "Next");
        show("Officers");
        // The second page starts with the last two officers.
        assertEquals(List.of("psy_officer5", "psy_officer6"), options.options.keySet().stream().limit(2).toList());
        assertEquals("Officer6(Lv.5/Steady)", options.options.get("psy_officer6"));
        assertFalse(options.enabled.get("psynextPage"));
        assertTrue(options.enabled.get("psylastPage"));

        assertTrue(select("Officer", "psy_officer6"));
        StubPerson officer = (StubPerson) fleetData.officers.get(6).getPerson();
        assertSame(officer, local.get("$psy_officer"));
        assertEquals("Officer6", local.getString("$psy_officerName"));

        // Cleared so the key list checked next holds only the personalities.
        options.clearOptions();
        show("Personalities");
        assertEquals(List.of("aggressive", "reckless", "cautious", "steady", "timid"), List.copyOf(options.options.keySet()));
        // The officer's current personality is listed but disabled.
        assertFalse(options.enabled.get("steady"));
        assertEquals("Aggressive", options.options.get("aggressive"));
        assertEquals("steady", officer.getPersonalityAPI().getId());

        assertTrue(select("Personality", "aggressive"));
        // 1.2 * 25000 * level 5 * (1.5 - 0.075 * stability 10)
        assertEquals(112500, local.get("$psy_cost"));
        // 200 000 covers 112 500, so $cost_enough is true.
        assertTrue(local.getBoolean("$cost_enough"));

        // Confirm returns false, yet it charges the cost, leaving 200 000 − 112 500 = 87 500,
        // changes the personality and sets deep awareness to 100.
        assertFalse(show("Confirm"));
        assertEquals(87500f, cargo.getCredits().get(), 0.01f);
        assertEquals("aggressive", officer.getPersonalityAPI().getId());
        assertEquals(100, officer.getMemoryWithoutUpdate().get(DeepAwareness.MEM_DEEP_AWARENESS_KEY));
    }

    @Test
    void unknownOptionsAndStepsAnswerFalse() {
        show("Officers");
        // There are only officers 0 to 6, so officer 9 is refused.
        assertFalse(select("Officer", "psy_officer9"));
        assertTrue(select("Officer", "psy_officer0"));
        assertFalse(select("Personality", "berserk"));
        // Treatment is no known step.
        assertFalse(select("Treatment", "aggressive"));
    }

    @Test
    void tooFewCreditsIsTold() {
        // 100 000 credits are left.
        cargo.getCredits().subtract(100000f);
        show("Officers");
        select("Officer", "psy_officer0");
        // Reckless costs 112 500, more than the 100 000 left.
        assertTrue(select("Personality", "reckless"));
        assertFalse(local.getBoolean("$cost_enough"));
    }
}
