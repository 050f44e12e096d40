/*
 * Exercises the tunnel rule commands in a PchWorld: updating writes the remaining days and whether
 * the tunnel can be reinforced into local memory, reinforcing spends dross, removing collapses the
 * tunnel, and the transport picker charges credits by distance and moves the fleet. Each test
 * starts its own world.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.stub.StubInteractionDialog;
import daldedex.fob.scripts.campaign.entity.FOB_PCHTunnel;
import daldedex.fob.scripts.campaign.pch.PchWorld;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class FOB_TunnelCommandsTest {

    /**
     * Lookups by an equal but separate SpecialItemData, as the first test does, find the same
     * stack.
     */
    private static final SpecialItemData DROSS = new SpecialItemData("FOB_evolvedross", null);

    @Test
    void reinforceAndRemoveSetTheTunnelsDays() {
        PchWorld w = PchWorld.start();
        SectorEntityToken tunnel = FOB_PCHTunnel.createEntity(w.relaySystem);
        w.cargo.addSpecial(new SpecialItemData("FOB_evolvedross", null), 12000f);
        StubInteractionDialog dialog = w.dialogWith(tunnel);
        Map<String, MemoryAPI> memory = w.memoryMap();
        MemoryAPI local = memory.get("local");

        // No tokens: only the state is written, 15 days left and reinforceable with 12 000 dross
        // in cargo.
        new FOB_TunnelUpdate().execute("r", dialog, List.of(), memory);
        assertEquals("15", local.getString("$remainDayStr"));
        assertTrue(local.getBoolean("$reinforceable"));

        new FOB_TunnelUpdate().execute("r", dialog, List.of(new Misc.Token("reinforce")), memory);
        assertEquals("365000", local.getString("$remainDayStr"));
        // Reinforcing took 10 000 of the 12 000 dross, leaving 2 000.
        assertEquals(2000f, w.cargo.getQuantity(CargoAPI.CargoItemType.SPECIAL, DROSS));
        assertFalse(local.getBoolean("$reinforceable"));

        local.set("$action", "remove");
        // The token names a memory key; the command reads its value, remove, from local memory.
        new FOB_TunnelUpdate().execute("r", dialog, List.of(new Misc.Token("$action")), memory);
        assertEquals("0", local.getString("$remainDayStr"));
        // It collapses, fades for a second, and is gone.
        for (int frame = 0; frame < 3; frame++) w.relaySystem.advance(1f);
        // After three one-second frames the relay system no longer holds the tunnel.
        assertFalse(w.relaySystem.getAllEntities().contains(tunnel));
    }

    @Test
    void updateIgnoresATargetThatIsNoTunnel() {
        PchWorld w = PchWorld.start();
        w.cargo.addSpecial(DROSS, 12000f);
        Map<String, MemoryAPI> memory = w.memoryMap();

        new FOB_TunnelUpdate().execute("r", w.dialogWith(w.market.getPrimaryEntity()), List.of(new Misc.Token("reinforce")), memory);

        // The target is the market's entity, not a tunnel, so nothing is written and no dross is
        // spent even with reinforce given.
        assertFalse(memory.get("local").contains("$remainDayStr"));
        assertEquals(12000f, w.cargo.getQuantity(CargoAPI.CargoItemType.SPECIAL, DROSS));
    }

    @Test
    void transportChargesByDistanceFromTheNearestAnchor() {
        PchWorld w = PchWorld.start();
        w.setRelay();
        SectorEntityToken here = FOB_PCHTunnel.createEntity(w.relaySystem);
        SectorEntityToken near = FOB_PCHTunnel.createEntity(w.relaySystem);
        SectorEntityToken far = FOB_PCHTunnel.createEntity(w.addSystem("Far", 5f));
        // Exactly 10 000 credits, the cost to reach the near tunnel, so that ticket is affordable
        // and the far one is not.
        w.cargo.getCredits().add(10000f);
        w.relaySystem.autogenerateHyperspaceJumpPoints(true, true);
        w.sector.getCampaignUI().showInteractionDialog(here);
        StubInteractionDialog dialog = (StubInteractionDialog) w.sector.getCampaignUI().getCurrentInteractionDialog();
        dialog.pick("tunnelTransport");

        // The anchor system's fringe jump point is offered with the tunnels.
        assertEquals(1, w.relaySystem.getJumpPoints().size());
        assertTrue(dialog.pickerEntities.containsAll(w.relaySystem.getJumpPoints()));
        assertTrue(dialog.pickerEntities.containsAll(List.of(here, near, far)));
        // 0 LY from the relay's anchor: 2 * 5000; 5 LY: 2 * 5000 * (1 + 2 * 5^1.8 / 100) > 10000.
        assertTrue(dialog.pickerListener.canConfirmSelection(near));
        assertFalse(dialog.pickerListener.canConfirmSelection(far));
        // A known location, so the fleet's arrival point can be compared.
        near.setLocation(500f, 700f);
        dialog.pickerListener.pickedEntity(near);
        // Paying 10 000 empties the credits.
        assertEquals(0f, w.cargo.getCredits().get(), 0.01f);
        assertTrue(dialog.dismissed);
        // The fleet comes out at the picked tunnel.
        assertEquals(near.getLocation(), w.fleet.getLocation());
    }
}
