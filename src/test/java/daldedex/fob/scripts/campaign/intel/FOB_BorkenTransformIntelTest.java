/*
 * Drives the Borken transformation intel through its large panel. For a player not yet Borken, the
 * panel lists six conditions, and the transform button stays disabled until the recognition flag
 * is set. Pressing the button opens a dialog whose confirm option makes the player Borken with
 * points, story points, the Befall skill and a fob portrait. For a Borken player the panel offers
 * a sect choice made by clicking cards. That choice is confirmed through the intel's confirmation
 * prompt and stored in character memory.
 */
package daldedex.fob.scripts.campaign.intel;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.stub.StubButton;
import com.fs.starfarer.stub.StubCustomPanel;
import com.fs.starfarer.stub.StubInputEvent;
import com.fs.starfarer.stub.StubIntelUI;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubMutableCharacterStats;
import com.fs.starfarer.stub.StubPosition;
import com.fs.starfarer.stub.StubTooltipMaker;
import daldedex.fob.scripts.utils.fobs.BorkenTransformer;
import daldedex.fob.scripts.utils.fobs.FOB_Sect;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_BorkenTransformIntelTest {
    /**
     * One intel serves the whole test; root is reset by each call to open, so later clicks go to
     * the most recently built panel.
     */
    FOB_BorkenTransformIntel intel = new FOB_BorkenTransformIntel();
    StubCustomPanel root;

    @BeforeEach
    void setUp() {
        // Each test gets a new game and new static player fields.
        EvolutionTestSector.start();
    }

    /** Builds the intel's large panel as the intel screen does; returns its tooltip. */
    StubTooltipMaker open() {
        // One build in twenty rolls the ERROR look, which shows nothing: build again until a text shows.
        for (int i = 0; i < 50; i++) {
            StubCustomPanel panel = new StubCustomPanel();
            intel.createLargeDescription(panel, 1000f, 800f);
            // The intel adds its own panel as the first child, with the tooltip as that panel's
            // first child; both casts depend on this layout.
            root = (StubCustomPanel) panel.children.get(0);
            StubTooltipMaker tooltip = (StubTooltipMaker) root.children.get(0);
            // An empty paragraph list marks the ERROR look; with a 1 in 20 roll, missing the text
            // in all 50 tries is practically impossible.
            if (!tooltip.paras.isEmpty()) return tooltip;
        }
        throw new AssertionError("the panel only showed the ERROR look");
    }

    @Test
    void transformButtonIsEnabledOnlyWithAllSixConditions() {
        // Sets each condition to a met value: a storage hub, 3 missions, awareness 2800 for deep
        // level 7, relation 1 for full relations, and 42.5 watch days, which is shown as 42.
        EvolutionTestSector.sector.playerMemoryWithoutUpdate.set("$FOB_hasPCH", true);
        EvolutionTestSector.sector.playerMemoryWithoutUpdate.set("$FOB_peCompletedTimes", 3);
        EvolutionTestSector.player.getMemoryWithoutUpdate().set("$FOB_deepAwarenessLevel", 2800);
        EvolutionTestSector.player.getMemoryWithoutUpdate().set("$FOB_keepWatching", 42.5f);
        EvolutionTestSector.sector.playerFaction.setRelationship("fob", 1f);

        StubTooltipMaker tooltip = open();
        assertTrue(tooltip.paras.containsAll(List.of("Own a storage hub",
                "Complete 3 peaceful evolution missions (3 / 3)", "Reach deep level 7 / 7",
                "Reach full relations with the FOB faction (100 / 100)", "Keep watching for 42 days (42 / 42)",
                "Recognition: available in 0 days")), tooltip.paras.toString());
        StubButton transform = tooltip.buttons.get(0);
        // Five conditions are met but recognition is not, so the button is disabled.
        assertFalse(transform.enabled);

        // Recognition is read from sector memory, not from player memory, and the panel is built
        // again to pick it up.
        Global.getSector().getMemoryWithoutUpdate().set("$FOB_recognition_completed", true);
        tooltip = open();
        assertTrue(tooltip.paras.contains("Recognition: done"));
        transform = tooltip.buttons.get(0);
        assertTrue(transform.enabled);

        // Pressing it opens the transformation dialog, handing it the intel screen in $player memory.
        Global.getSector().getIntelManager().addIntel(intel);
        StubIntelUI ui = new StubIntelUI();
        intel.buttonPressConfirmed(transform.data, ui);
        assertSame(ui, EvolutionTestSector.sector.playerMemoryWithoutUpdate.get("$intelUI"));

        // Confirmed there, the player is Borken with a fob face, the points and Befall; the intel is refreshed.
        ((StubInteractionDialog) Global.getSector().getCampaignUI().getCurrentInteractionDialog()).pick("btConfirm");
        assertTrue(EvolutionTestSector.sector.playerMemoryWithoutUpdate.getBoolean("$isBorken"));
        StubMutableCharacterStats stats = (StubMutableCharacterStats) EvolutionTestSector.player.stats;
        assertEquals(2, stats.points);
        assertEquals(4, stats.storyPoints);
        assertTrue(stats.hasSkill("FOB_skill_befall"));
        assertEquals(EvolutionTestSector.fob.portraits.get(0), EvolutionTestSector.player.portraitSprite);
        assertEquals(List.of(intel), ui.updatedItems);
    }

    @Test
    void borkenPlayerPicksMottaAndConfirms() {
        BorkenTransformer.setPlayerBorken();
        StubTooltipMaker tooltip = open();
        // Once the player is Borken, the panel shows only the sect choice.
        assertEquals(List.of("Choose a sect"), tooltip.paras);
        Object confirm = tooltip.buttons.get(0).data;
        // The sect button goes through the confirmation prompt before buttonPressConfirmed runs.
        assertTrue(intel.doesButtonHaveConfirmDialog(confirm));
        StubIntelUI ui = new StubIntelUI();

        // Confirming with no card chosen only says so and stores nothing.
        StubTooltipMaker prompt = new StubTooltipMaker();
        intel.createConfirmationPrompt(confirm, prompt);
        assertEquals(List.of("No sect selected."), prompt.paras);
        intel.buttonPressConfirmed(confirm, ui);
        assertFalse(FOB_Sect.isPlayerHasSect());

        // Click the left card (MOTTA): a 1000 x 800 panel puts it at x 200..400, y 218..618.
        root.plugin.positionChanged(StubPosition.sized(1000f, 800f));
        root.plugin.processInput(List.of(mouse(300, 400, false), mouse(300, 400, true)));
        prompt = new StubTooltipMaker();
        intel.createConfirmationPrompt(confirm, prompt);
        // With MOTTA chosen, the prompt names it in its first paragraph.
        assertEquals("Motta sect", prompt.paras.get(0));
        intel.buttonPressConfirmed(confirm, ui);

        // The choice is stored in lowercase as $fobSect in character-data memory, which
        // EvolutionTestSector makes the same memory as $player.
        assertEquals("motta", Global.getSector().getCharacterData().getMemoryWithoutUpdate().getString("$fobSect"));
        assertTrue(FOB_Sect.MOTTA.isPlayerSect());
        assertEquals(List.of(intel), ui.updatedItems);
    }

    /**
     * Builds a mouse event that is a move when down is false and a press when it is true.
     */
    static InputEventAPI mouse(int x, int y, boolean down) {
        StubInputEvent event = new StubInputEvent();
        event.x = x;
        event.y = y;
        event.mouseMoveEvent = !down;
        event.mouseDownEvent = down;
        return event;
    }
}
