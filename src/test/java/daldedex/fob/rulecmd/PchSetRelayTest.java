/*
 * Docks at a fob-faction market through a rule-based dialog and picks the set-relay option, then
 * checks what the first relay creates: the relay center, the PCH storage entity with its filter
 * and storage submarkets, one PCH intel, one anchor-point intel and the open ability in a slot. It
 * also checks that a second attempt is refused and that a market with no spaceport cannot become
 * the relay.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl;
import com.fs.starfarer.stub.StubCampaignUI;
import com.fs.starfarer.stub.StubIntelManager;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubOptionPanel;
import com.fs.starfarer.stub.StubSectorEntityToken;
import daldedex.fob.scripts.campaign.intel.FOB_PCHIntel;
import daldedex.fob.scripts.campaign.pch.FOB_PchAnchorPointIntel;
import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.campaign.pch.PchWorld;
import daldedex.fob.scripts.campaign.submarkets.FOB_PchFilter;
import daldedex.fob.scripts.utils.fobs.Constants;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PchSetRelayTest {

    /**
     * Counts the entries of the given class in the stub intel manager's list.
     */
    private static long count(Class<?> intelClass) {
        List<IntelInfoPlugin> intel = ((StubIntelManager) Global.getSector().getIntelManager()).intel;
        return intel.stream().filter(intelClass::isInstance).count();
    }

    /** The dialog at the market, as the player docks there. */
    private static StubInteractionDialog dock(PchWorld w) {
        ((StubSectorEntityToken) w.market.getPrimaryEntity()).faction = w.sector.getFaction("fob");
        return ((StubCampaignUI) w.sector.getCampaignUI()).show(new RuleBasedInteractionDialogPluginImpl(), w.market.getPrimaryEntity());
    }

    @Test
    void firstRelayBringsStorageIntelAnchorAndAbilityOnce() {
        PchWorld w = PchWorld.start();
        dock(w).pick("pchSetRelay");

        FOB_PchGlobalManager manager = FOB_PchGlobalManager.getInstance();
        assertSame(w.market, manager.getRelayCenter());
        assertTrue(manager.isPchAvailable());
        assertTrue(Constants.MemoryItems.PCH_EXIST.get());
        assertTrue(Global.getSector().getCharacterData().getAbilities().contains("FOB_pch_open"));
        // The ability is both added to the character and placed in the player's slot.
        assertEquals("FOB_pch_open", w.slot.getAbilityId());

        SectorEntityToken storage = manager.getPchStorageEntity();
        assertSame(w.relaySystem, storage.getContainingLocation());
        assertInstanceOf(FOB_PchFilter.class, storage.getMarket().getSubmarket("FOB_pch_filter").getPlugin());
        // The storage submarket's cargo is the manager's PCH cargo itself, checked by identity.
        assertSame(manager.getPchCargo(), storage.getMarket().getSubmarket("FOB_privateCrystalHole").getPlugin().getCargo());

        FOB_PchAnchorPointIntel anchor = manager.getAnchorPointList().get(0);
        assertSame(w.relaySystem, anchor.getAnchorSystem());
        // The first anchor point is the relay's own system and is marked as the relay.
        assertTrue(anchor.isRelay());

        // The player has a PCH now: the option is gone, the command refuses, and nothing is made twice.
        assertFalse(((StubOptionPanel) dock(w).optionPanel).options.containsKey("pchSetRelay"));
        // Called directly, the command returns false once a PCH exists.
        assertFalse(new PchSetRelay().execute("r", w.dialogWith(w.market.getPrimaryEntity()), List.of(), w.memoryMap()));
        assertEquals(1, count(FOB_PCHIntel.class));
        assertEquals(1, count(FOB_PchAnchorPointIntel.class));
    }

    @Test
    void marketWithoutSpaceportCannotBeTheRelay() {
        PchWorld w = PchWorld.start();
        w.market.hasSpaceport = false;

        dock(w).pick("pchSetRelay");

        assertNull(FOB_PchGlobalManager.getInstance().getRelayCenter());
        // Without a spaceport the pick creates nothing: no relay center and no PCH.
        assertFalse(FOB_PchGlobalManager.hasPch());
    }
}
