/*
 * Runs the confirmation rule command with a false answer in a prepared evolution sector, checking
 * that the player is still marked $isBorken, the portrait is kept, and an open intel screen gets
 * rebuilt.
 */
package daldedex.fob.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubIntelUI;
import com.fs.starfarer.stub.StubMutableCharacterStats;
import com.fs.starfarer.stub.StubSector;
import daldedex.fob.scripts.campaign.intel.EvolutionTestSector;
import daldedex.fob.scripts.campaign.intel.FOB_BorkenTransformIntel;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_BTConfirmTest {
    StubSector sector;
    Map<String, MemoryAPI> memoryMap;

    @BeforeEach
    void setUp() {
        sector = EvolutionTestSector.start();
        // A known portrait path, so the test can tell whether the command replaced it.
        EvolutionTestSector.player.portraitSprite = "graphics/portraits/own.png";
        // Map.of gives a fixed map holding only the player memory under the key player.
        memoryMap = Map.of("player", sector.playerMemoryWithoutUpdate);
    }

    @Test
    void falseKeepsPortraitAndNoIntelScreenMeansNoRefresh() {
        new FOB_BTConfirm().execute("r", new StubInteractionDialog(), List.of(new Misc.Token("false")), memoryMap);

        assertTrue(sector.playerMemoryWithoutUpdate.getBoolean("$isBorken"));
        // The false answer leaves the portrait as it was; with no $intelUI stored the command must
        // also run without an intel screen.
        assertEquals("graphics/portraits/own.png", EvolutionTestSector.player.portraitSprite);
    }

    @Test
    void intelScreenWithoutTheIntelIsRebuilt() {
        StubIntelUI ui = new StubIntelUI();
        // Storing a stub intel screen under $intelUI lets the test count how often the command
        // rebuilds it.
        sector.playerMemoryWithoutUpdate.set("$intelUI", ui, 0f);
        new FOB_BTConfirm().execute("r", new StubInteractionDialog(), List.of(new Misc.Token("false")), memoryMap);
        assertEquals(1, ui.recreateCount);
    }
}
