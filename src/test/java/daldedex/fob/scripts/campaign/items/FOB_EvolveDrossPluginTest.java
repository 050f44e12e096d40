/*
 * Checks the tooltip that the evolved dross plugin builds from its item spec. The item's name and
 * description are added as paragraphs, and the tooltip gets one child panel only when the
 * description is not empty.
 */
package daldedex.fob.scripts.campaign.items;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubSpecialItemSpec;
import com.fs.starfarer.stub.StubTooltipMaker;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FOB_EvolveDrossPluginTest {
    FOB_EvolveDrossPlugin plugin = new FOB_EvolveDrossPlugin();
    StubSpecialItemSpec spec = new StubSpecialItemSpec();
    StubTooltipMaker tooltip = new StubTooltipMaker();

    @BeforeEach
    void setUp() {
        StubGame.start();
        spec.id = "FOB_evolvedross";
        spec.name = "Evolved Dross";
        spec.desc = "What is left when a body is made anew.";
        // init runs after the spec fields are set, since the tooltip is built from this spec.
        plugin.init(spec);
    }

    @Test
    void tooltipShowsNameAndDescriptionUnderTheStreakPanel() {
        plugin.createTooltip(tooltip, false, null, null, false);
        assertTrue(tooltip.paras.containsAll(List.of("Evolved Dross", "What is left when a body is made anew.")));
        // Exactly one child panel sits under the paragraphs.
        assertEquals(1, tooltip.children.size());
    }

    @Test
    void emptyDescriptionAddsNoPanel() {
        // With an empty description the name is still shown but no panel is added.
        spec.desc = "";
        plugin.createTooltip(tooltip, false, null, null, false);
        assertTrue(tooltip.paras.contains("Evolved Dross"));
        assertTrue(tooltip.children.isEmpty());
    }
}
