/*
 * Runs a bar-event mission in which the giver buys a batch of the evolver commodity from the
 * player for twice the base evolver reward. create binds the giver and fixes the quantity and
 * price once. updateInteractionDataImpl publishes those values and an affordability flag to memory
 * for the dialog rules. callEvent performs the trade when the rules send "transact", and accept
 * ends the mission at once rather than tracking stages.
 */
package daldedex.fob.scripts.campaign.intel.missions;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.missions.hub.HubMissionWithBarEvent;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.campaign.intel.FOB_PEMissionIntel;
import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_MoreEvolution extends HubMissionWithBarEvent {
    private int neededEvolverQuantity;
    private int price;
    private String commodityId;

    @Override
    protected boolean create(MarketAPI createdAt, boolean barEvent) {
        PersonAPI person = this.getPerson();
        // Returning false from create tells the hub that the mission cannot be created for this
        // giver.
        if (person == null) return false;
        MarketAPI market = person.getMarket();
        if (market == null) return false;
        if (!this.setPersonMissionRef(person, "$FOB_moreEvolution_ref")) return false;
        if (barEvent) this.setGiverIsPotentialContactOnSuccess();
        this.pickNeededEvolverQuantity();
        return true;
    }

    /**
     * Weights grow with the giver's relation to the player, so better relations favour larger
     * orders: at rel 0 all three weigh 1, and at rel 0.5 they weigh 1.5, 2.5 and 3.5.
     */
    private void pickNeededEvolverQuantity() {
        float rep = this.getPerson().getRelToPlayer().getRel();
        WeightedRandomPicker<Integer> picker = new WeightedRandomPicker<>();
        picker.add(2000, 1f + rep);
        picker.add(4000, 1f + 3f * rep);
        picker.add(6000, 1f + 5f * rep);
        this.commodityId = Constants.ITEM_EVOLVER;
        this.neededEvolverQuantity = picker.pick();
        // The price is twice the base per-unit reward times the quantity; for 4000 units it comes
        // to 8000 times getBaseRewardForEvolver().
        this.price = (int) (FOB_PEMissionIntel.getBaseRewardForEvolver() * this.neededEvolverQuantity * 2f);
    }

    @Override
    public boolean callEvent(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        String action = params.get(0).getString(memoryMap);
        // The cargo is not checked here; whether the player holds enough is compared only in
        // updateInteractionDataImpl, which stores the result as $FOB_moreEvolution_affordable.
        if ("transact".equals(action)) {
            CargoAPI cargo = Global.getSector().getPlayerFleet().getCargo();
            cargo.removeCommodity(this.commodityId, this.neededEvolverQuantity);
            AddRemoveCommodity.addCommodityLossText(this.commodityId, this.neededEvolverQuantity, dialog.getTextPanel());

            cargo.getCredits().add(this.price);
            AddRemoveCommodity.addCreditsGainText(this.price, dialog.getTextPanel());
            return true;
        }
        // Any other action goes to the standard hub-mission handling.
        return super.callEvent(ruleId, dialog, params, memoryMap);
    }

    @Override
    protected void updateInteractionDataImpl() {
        this.set("$FOB_moreEvolution_ref2", this);
        this.set("$FOB_moreEvolution_commodityId", this.commodityId);
        this.set("$FOB_moreEvolution_commodityName", Global.getSettings().getCommoditySpec(this.commodityId).getName());
        this.set("$FOB_moreEvolution_quantity", this.neededEvolverQuantity);
        // The price is stored as a formatted credits string, not as a number.
        this.set("$FOB_moreEvolution_price", Misc.getDGSCredits(this.price));

        CargoAPI cargo = Global.getSector().getPlayerFleet().getCargo();
        this.set("$FOB_moreEvolution_affordable", cargo.getCommodityQuantity(this.commodityId) >= this.neededEvolverQuantity);
    }

    @Override
    public void accept(InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap) {
        // Sets a placeholder stage and aborts, ending the mission at acceptance; the trade itself
        // happens only through callEvent.
        this.currentStage = new Object();
        this.abort();
    }
}
