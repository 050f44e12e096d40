/*
 * Checks that days spent close to the generated star eye accumulate in the player person's memory
 * under the stay key. Each case starts a new game through the world-generation test helper. It
 * then places a fresh player fleet beside the eye, either in the eye's system or at the same
 * coordinates in hyperspace, and advances the sector for one day before reading that memory.
 */
package daldedex.fob.scripts.campaign.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.stub.StubCampaignFleet;
import com.fs.starfarer.stub.StubFleetData;
import com.fs.starfarer.stub.StubPerson;
import com.fs.starfarer.stub.StubSector;
import org.junit.jupiter.api.Test;

import daldedex.fob.scripts.world.FOBModGenTest;
import daldedex.fob.scripts.world.systems.CrystalFG33;

public class FOB_StarEyeTest {
    /** A new game with the player's fleet offset (dx) from the generated eye, in the eye's system or in hyperspace; one day passes. */
    private static MemoryAPI watchOneDay(float dx, boolean inEyeSystem) {
        StubSector sector = FOBModGenTest.newGame();
        SectorEntityToken eye = FOBModGenTest.entity(CrystalFG33.ENTITY_STAR_EYE);
        StubCampaignFleet player = new StubCampaignFleet();
        player.fleetData = new StubFleetData();
        player.playerFleet = true;
        sector.playerFleet = player;
        sector.playerPerson = new StubPerson();
        (inEyeSystem ? eye.getContainingLocation() : sector.getHyperspace()).addEntity(player);
        player.setLocation(eye.getLocation().x + dx, eye.getLocation().y);
        // A hundred advances of 0.1 make up the single day the helper describes, so the stay
        // counter should read 1 afterwards.
        for (int i = 0; i < 100; i++) sector.advance(0.1f);
        return Global.getSector().getPlayerPerson().getMemoryWithoutUpdate();
    }

    @Test
    void stayingNearTheEyeAccumulatesWatchDays() {
        MemoryAPI memory = watchOneDay(1000f, true);
        assertEquals(1f, memory.getFloat(FOB_StarEyeImpact.MEM_KEY_STAY), 0.01f);
    }

    @Test
    void farOrElsewhereNothingAccumulates() {
        // At 3000 units the fleet is out of range, and at 1000 units in hyperspace it is outside
        // the eye's system. In both cases the key is never written.
        assertFalse(watchOneDay(3000f, true).contains(FOB_StarEyeImpact.MEM_KEY_STAY));
        assertFalse(watchOneDay(1000f, false).contains(FOB_StarEyeImpact.MEM_KEY_STAY));
    }
}
