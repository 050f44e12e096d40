/*
 * Checks FOB_BowlWorkShop's description parameters through both overloads, and the three
 * paragraphs its post-description section adds for a frigate with no ship.
 */
package daldedex.fob.hullmods;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubTooltipMaker;
import java.util.List;
import org.junit.jupiter.api.Test;

class FOB_BowlWorkShopTest {
    @Test
    void descriptionNamesTheBowlAndTheOutputPerHullSize() {
        StubGame.start();
        FOB_BowlWorkShop workshop = new FOB_BowlWorkShop();

        assertEquals("Evolve Bowl", workshop.getDescriptionParam(0, HullSize.FRIGATE));
        // The three-argument overload with a null ship gives the output for each hull size.
        assertEquals("1/2/4/8", workshop.getDescriptionParam(1, HullSize.FRIGATE, null));
        assertEquals("Evolve Bowl", workshop.getDescriptionParam(2, HullSize.FRIGATE));
        // Index 3 is past the last parameter and yields null.
        assertNull(workshop.getDescriptionParam(3, HullSize.FRIGATE));

        StubTooltipMaker tooltip = new StubTooltipMaker();
        workshop.addPostDescriptionSection(tooltip, HullSize.FRIGATE, null, 400f, false);
        String s = "FOB_hullMod";
        // Order matters: the title comes first, then the two highlighted effect lines, each
        // compared with its FOB_hullMod string.
        assertEquals(List.of(Global.getSettings().getString(s, "bws_post_title"),
                Global.getSettings().getString(s, "bws_post_effect_hl1"),
                Global.getSettings().getString(s, "bws_post_effect_hl2")), tooltip.paras);
    }
}
