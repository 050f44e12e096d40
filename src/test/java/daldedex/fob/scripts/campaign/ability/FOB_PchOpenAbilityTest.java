/*
 * Drives the tunnel-opening ability through PchWorld. Activating it far from any anchor system
 * asks for confirmation with a distance-scaled fee and charges only on confirm. It then places a
 * progress indicator and, once the link time passes, a tunnel entity whose dialog is shown. Other
 * cases cover a foreign dialog cutting the link, the storage dialog holding it, too few credits,
 * the free quick link inside an anchor system, the base fee and time with no anchors, and having
 * no relay.
 */
package daldedex.fob.scripts.campaign.ability;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.stub.StubCampaignProgressIndicator;
import com.fs.starfarer.stub.StubCampaignUI;
import daldedex.fob.scripts.campaign.entity.FOB_PCHTunnel;
import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.campaign.pch.PchWorld;
import daldedex.fob.scripts.utils.fobs.Constants;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FOB_PchOpenAbilityTest {

    /** Relay set at the origin; the fleet in a system 5 LY away. */
    private static PchWorld farFromAnchor(float credits) {
        PchWorld w = PchWorld.start();
        w.setRelay();
        w.moveFleetTo(w.addSystem("Far", 5f));
        // Tests assert exact balances after this, so the world starts with no credits of its own.
        w.cargo.getCredits().add(credits);
        return w;
    }

    private static FOB_PchOpenAbility ability(PchWorld w) {
        FOB_PchOpenAbility ability = new FOB_PchOpenAbility();
        // init binds the ability to its id and the player's fleet; activate and isUsable both read
        // that fleet.
        ability.init("FOB_pch_open", w.fleet);
        return ability;
    }

    @Test
    void openingFarFromAnchorsChargesByDistanceThenMakesATunnel() {
        PchWorld w = farFromAnchor(10000f);
        FOB_PchOpenAbility ability = ability(w);
        StubCampaignUI ui = (StubCampaignUI) w.sector.getCampaignUI();
        assertTrue(ability.isUsable());

        ability.activate();
        // Fee 5000 * (1 + 2 * 5^1.8 / 100) = 6812, charged when the player confirms.
        assertEquals(10000f, w.cargo.getCredits().get(), 0.01f);
        ui.confirmOnOk.run();
        // 5^1.8 is about 18.12, so the multiplier is 1.362 and the fee 6812, leaving about 3188 of
        // the 10000 credits.
        assertEquals(10000f - 5000f * (1f + 2f * (float) Math.pow(5, 1.8) / 100f), w.cargo.getCredits().get(), 0.01f);
        // Once charged, the ability stays unusable while the link is pending.
        assertFalse(ability.isUsable());

        // The link takes min(1, 0.25 * (1 + 10 * tariff)) = 0.70 days.
        StubCampaignProgressIndicator indicator = (StubCampaignProgressIndicator) w.fleet.getContainingLocation()
                .getAllEntities().stream().filter(e -> e instanceof StubCampaignProgressIndicator).findFirst().orElseThrow();
        // A duration of 0.703 days fits the formula with 10 * tariff near 1.81: 0.25 * 2.81 is
        // about 0.703.
        assertEquals(0.703f, indicator.durationDays, 0.001f);
        // Half a day in, before the 0.703-day mark, no tunnel exists yet; the second half-day
        // passes that mark.
        w.advanceDays(0.5f);
        assertTrue(w.fleet.getContainingLocation().getEntitiesWithTag(FOB_PCHTunnel.TAG_TUNNEL).isEmpty());
        w.advanceDays(0.5f);

        List<SectorEntityToken> tunnels = w.fleet.getContainingLocation().getEntitiesWithTag(FOB_PCHTunnel.TAG_TUNNEL);
        assertEquals(1, tunnels.size());
        assertInstanceOf(FOB_PCHTunnel.class, tunnels.get(0).getCustomPlugin());
        assertTrue(indicator.finished);
        // The tunnel's interaction dialog opens by itself once the link completes.
        assertEquals(tunnels, ui.interactionDialogsShown);
        // A tunnel next to the fleet: no second one.
        assertFalse(ability.isUsable());
    }

    @Test
    void anotherDialogCutsTheLink() {
        PchWorld w = farFromAnchor(10000f);
        StubCampaignUI ui = (StubCampaignUI) w.sector.getCampaignUI();
        ability(w).activate();
        ui.confirmOnOk.run();

        // A dialog on the market opened before the link ends cuts it: a day later there is no
        // tunnel, and only the market dialog was ever shown.
        ui.showInteractionDialog(w.market.getPrimaryEntity());
        w.advanceDays(1f);

        assertTrue(w.fleet.getContainingLocation().getEntitiesWithTag(FOB_PCHTunnel.TAG_TUNNEL).isEmpty());
        assertEquals(List.of(w.market.getPrimaryEntity()), ui.interactionDialogsShown);
    }

    @Test
    void aDialogWithTheStorageHoldsTheTunnelUntilItIsDismissed() {
        PchWorld w = farFromAnchor(10000f);
        StubCampaignUI ui = (StubCampaignUI) w.sector.getCampaignUI();
        ability(w).activate();
        ui.confirmOnOk.run();

        // The storage entity's dialog does not cut the link, but no tunnel appears while that
        // dialog stays open.
        ui.showInteractionDialog(FOB_PchGlobalManager.getInstance().getPchStorageEntity());
        w.advanceDays(1f);
        assertTrue(w.fleet.getContainingLocation().getEntitiesWithTag(FOB_PCHTunnel.TAG_TUNNEL).isEmpty());

        ui.getCurrentInteractionDialog().dismiss();
        // One eighth of a day after the dismissal is enough for the held link to produce its
        // tunnel.
        w.advanceDays(0.125f);
        assertEquals(1, w.fleet.getContainingLocation().getEntitiesWithTag(FOB_PCHTunnel.TAG_TUNNEL).size());
    }

    @Test
    void tooFewCreditsOnlyWarns() {
        PchWorld w = farFromAnchor(6000f);
        StubCampaignUI ui = (StubCampaignUI) w.sector.getCampaignUI();

        // 6000 credits fall short of the 6812 fee, so only a warning shows. There is no confirm
        // callback and nothing is charged.
        ability(w).activate();

        assertEquals(Constants.i18n_ability.get("warning_noCredits"), ui.confirmMessage);
        assertNull(ui.confirmOnOk);
        assertEquals(6000f, w.cargo.getCredits().get(), 0.01f);
    }

    @Test
    void insideAnAnchorSystemTheLinkIsFreeAndQuick() {
        PchWorld w = PchWorld.start();
        w.setRelay();
        w.cargo.getCredits().add(100f);

        // Inside the relay's own system no confirmation is needed: activate alone starts the link,
        // which finishes within an eighth of a day.
        ability(w).activate();
        w.advanceDays(0.125f);

        assertEquals(100f, w.cargo.getCredits().get(), 0.01f);
        assertEquals(1, w.relaySystem.getEntitiesWithTag(FOB_PCHTunnel.TAG_TUNNEL).size());
    }

    @Test
    void withNoAnchorSystemTheLinkTakesTheBaseFeeAndTime() {
        PchWorld w = farFromAnchor(10000f);
        // Clearing the anchor list drops the distance term, so the fee falls to the 5000 base and
        // the link ends within an eighth of a day.
        FOB_PchGlobalManager.getInstance().getAnchorPointList().clear();
        StubCampaignUI ui = (StubCampaignUI) w.sector.getCampaignUI();
        FOB_PchOpenAbility ability = ability(w);
        assertTrue(ability.isUsable());

        ability.activate();
        ui.confirmOnOk.run();
        w.advanceDays(0.125f);

        assertEquals(5000f, w.cargo.getCredits().get(), 0.01f);
        assertEquals(1, w.fleet.getContainingLocation().getEntitiesWithTag(FOB_PCHTunnel.TAG_TUNNEL).size());
    }

    @Test
    void unusableWithoutARelay() {
        PchWorld w = PchWorld.start();

        // Without setRelay the ability cannot be used at all.
        assertFalse(ability(w).isUsable());
    }
}
