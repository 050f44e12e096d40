/*
 * Handles the two steps of a personality change dialog, with the step named by the first rule
 * parameter. The `Officer` step looks up the officer the player chose in a map stored in local
 * memory and records that officer. The `Personality` step prices the chosen personality for that
 * officer and stores the price and an affordability flag for the dialog. The boolean result
 * reports whether the step found a valid choice.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

public class PsySelectOption extends BaseCommandPlugin {
    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params,
                           Map<String, MemoryAPI> memoryMap) {
        MemoryAPI memory = memoryMap.get(MemKeys.LOCAL);
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();

        switch (params.get(0).string) {
            case "Officer": {
                String optionData = (String) memory.get("$option");
                // The map is keyed by option data, so the chosen `$option` value finds the officer
                // directly.
                Map<String,PersonAPI> dataToPerson = (Map) memory.get("$psy_officer_map");

                if (dataToPerson == null || dataToPerson.isEmpty()) {
                    return false;
                }

                if (dataToPerson.containsKey(optionData)) {
                    PersonAPI officer = dataToPerson.get(optionData);
                    memory.set("$psy_officerName", officer.getName().getFullName(), 0);
                    memory.set("$psy_officer", officer, 0);
                    return true;
                }
                return false;
            }
            case "Personality": {
                String personality = (String) memory.get("$option");
                // A personality missing from the factor map gives false, and nothing is stored.
                if (!PsyData.PERSONALITY_FACTOR_MAP.containsKey(personality)) return false;
                float factor = PsyData.PERSONALITY_FACTOR_MAP.get(personality);

                PersonAPI person = (PersonAPI) memory.get("$psy_officer");
                MarketAPI market = dialog.getInteractionTarget().getMarket();

                // Uses the officer stored by the `Officer` step, so that step must run first.
                int paycost = getCost(factor, person.getStats().getLevel(), market);
                memory.set("$psy_targetPersonality", personality, 0);
                memory.set("$psy_cost", paycost, 0);
                memory.set("$psy_costStr", Misc.getDGSCredits(paycost), 0);
                memory.set("$cost_enough", true, 0);

                // The comparison is strict, so credits exactly equal to the cost still count as
                // enough.
                if (playerFleet.getCargo().getCredits().get() < paycost) {
                    memory.set("$cost_enough", false, 0);
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Cost is factor × 25000 × level × (1.5 − 0.075 × stability). With factor 1.2, level 3 and
     * stability 5, the modifier is 1.125 and the cost is 101250.
     */
    private int getCost(float factor, int officerLevel, MarketAPI market){
        float stabilityValue;
        // market nullCheck
        if (market == null) {
            // Without a market, stability 0.5 gives a modifier of 1.4625.
            stabilityValue = 0.5f;
        } else {
            stabilityValue = market.getStabilityValue();
        }
        // enter costBaseModifier value range 1.5~0.75
        float costBaseModifier = 1.5f - (0.15f * stabilityValue * 0.5f);

        // cost = personality factor * baseCost (25000 if officer level = 1) * level * costBaseModifier
        return Math.round(factor * 25000f * officerLevel * costBaseModifier);
    }
}
