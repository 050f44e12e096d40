/*
 * Backs the auto-supply agreement dialog: `execute` handles the chosen option and then calls
 * `update`, which refreshes the memory keys the dialog text reads. Edits to interval, supply,
 * fuel, prompt and advanced mode are staged in local memory under the `$asa` keys, and
 * `$asa.isChanged` marks that a staged edit is pending. The `modify` option copies the staged
 * values into the agreement, charging credits where required, and clears the flag. `update` then
 * rebuilds the staged values from the agreement before the display values are worked out.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.campaign.intel.FOB_AutoSupplyAgreement;
import daldedex.fob.scripts.campaign.intel.FOB_PCHIntel;

public class PchAsaSetMemoryData extends BaseCommandPlugin {
    /**
     * Writes every display key for the dialog. The cost checks use the player fleet's current
     * credits on each call, so they stay current after payments.
     */
    public static void update(FOB_AutoSupplyAgreement asa, MemoryAPI local) {
        local.set("$asa.isSigned", asa.isSigned());
        float playerCredits = Global.getSector().getPlayerFleet().getCargo().getCredits().get();
        if (!asa.isSigned()) {
            // The comparison is strict, so with a sign charge of 10000 and exactly 10000 credits
            // the player cannot sign.
            local.set("$asa.canSign", playerCredits > asa.getSignCharge());
            local.set("$asa.neededCredits", Misc.getDGSCredits(asa.getSignCharge()));
        } else {
            local.set("$asa.canAdvance", asa.canChangeAdvance(playerCredits));
        }

        // While no edit is pending, the staged values are reloaded from the agreement, so the
        // dialog opens showing the current terms. Once an edit sets the flag, staged values
        // survive later calls until `modify` clears it.
        if (!local.getBoolean("$asa.isChanged")) {
            local.set("$asa.isChanged", false);
            local.set("$asa.intervalIndex", asa.getActiveIntervalIndex());
            local.set("$asa.supplyIndex", asa.getSupplyDaysMultiplierIndex());
            local.set("$asa.fuelIndex", asa.getFuelCapacityMultiplierIndex());
            local.set("$asa.toShowPrompt", asa.isShowPrompt());
            local.set("$asa.isAdvanced", asa.isAdvanced());
        }

        // Shown values come from the staged indices in memory, not the agreement's active ones, so
        // the player sees the effect of an edit before committing it.
        local.set("$asa.shownInterval",
                (int) asa.getActiveInterval((Integer) local.get("$asa.intervalIndex")));

        int supplyIndex = (Integer) local.get("$asa.supplyIndex");
        local.set("$asa.shownSupplyMultiplier", (int) asa.getSupplyCalMultiplier(supplyIndex));
        local.set("$asa.targetSupply", (int) asa.getTargetSupply(supplyIndex));

        int fuelIndex = (Integer) local.get("$asa.fuelIndex");
        // The fuel factor is shown as a truncated percent: 1.5 gives "150%", and 1.255 gives
        // "125%".
        local.set("$asa.shownFuelMultiplier", (int) (asa.getFuelCalFactor(fuelIndex) * 100) + "%");
        local.set("$asa.targetFuel", (int) asa.getTargetFuel(fuelIndex));

        local.set("$asa.shownPrompt",
                local.getBoolean("$asa.toShowPrompt") ?
                        FOB_PCHIntel.i18n.get("open") : FOB_PCHIntel.i18n.get("close"));
        local.set("$asa.shownAdvanced",
                local.getBoolean("$asa.isAdvanced") ?
                        FOB_PCHIntel.i18n.get("open") : FOB_PCHIntel.i18n.get("close"));
    }

    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params,
                           Map<String, MemoryAPI> memoryMap) {
        MemoryAPI local = memoryMap.get(MemKeys.LOCAL);
        // Earlier dialog code must have stored the agreement under `$pch.asa`; this command only
        // reads it.
        FOB_AutoSupplyAgreement asa = (FOB_AutoSupplyAgreement) local.get("$pch.asa");
        boolean isChanged = false;

        // Each option branch matches one `$option` value, so a single call runs at most one of
        // them.
        if (local.get("$option").equals("modifyInterval")) {
            int curIndex = (Integer) local.get("$asa.intervalIndex");
            local.set("$asa.intervalIndex",
                    FOB_AutoSupplyAgreement.nextActiveIntervalIndex(curIndex));
            isChanged = true;
        }

        if (local.get("$option").equals("modifySupply")) {
            int curIndex = (Integer) local.get("$asa.supplyIndex");
            local.set("$asa.supplyIndex",
                    FOB_AutoSupplyAgreement.nextSupplyIndex(curIndex));
            isChanged = true;
        }

        if (local.get("$option").equals("modifyFuel")) {
            int curIndex = (Integer) local.get("$asa.fuelIndex");
            local.set("$asa.fuelIndex",
                    FOB_AutoSupplyAgreement.nextFuelIndex(curIndex));
            isChanged = true;
        }

        if (local.get("$option").equals("modifyPrompt")) {
            local.set("$asa.toShowPrompt", !local.getBoolean("$asa.toShowPrompt"));
            isChanged = true;
        }

        if (local.get("$option").equals("advancedSet")) {
            local.set("$asa.isAdvanced", !local.getBoolean("$asa.isAdvanced"));
            isChanged = true;
        }

        // Commits the staged values. `sendUpdate` runs before any charge or signing takes place.
        if (local.get("$option").equals("modify")) {
            FOB_PCHIntel intel = (FOB_PCHIntel) local.get("$pch.intel");
            intel.sendUpdate(asa, dialog.getTextPanel());

            // A first signing always charges the sign charge and signs with advanced mode off,
            // whatever was staged.
            if (!asa.isSigned()) {
                Global.getSector().getPlayerFleet().getCargo().getCredits().subtract(asa.getSignCharge());
                AddRemoveCommodity.addCreditsLossText((int) asa.getSignCharge(), dialog.getTextPanel());

                asa.signAgreement((Integer) local.get("$asa.intervalIndex"), (Integer) local.get("$asa.supplyIndex"),
                        (Integer) local.get("$asa.fuelIndex"), local.getBoolean("$asa.toShowPrompt"),
                        false);

            } else {
                boolean isAdvance = local.getBoolean("$asa.isAdvanced");

                // The advance charge is taken only when switching advanced mode from off to on,
                // and turning it off costs nothing.
                if (!asa.isAdvanced() && isAdvance) {
                    Global.getSector().getPlayerFleet().getCargo().getCredits().subtract(asa.getAdvanceCharge());
                    AddRemoveCommodity.addCreditsLossText((int) asa.getAdvanceCharge(), dialog.getTextPanel());
                }

                asa.signAgreement((Integer) local.get("$asa.intervalIndex"), (Integer) local.get("$asa.supplyIndex"),
                        (Integer) local.get("$asa.fuelIndex"), local.getBoolean("$asa.toShowPrompt"),
                        isAdvance);
            }

            // Clearing the flag lets the `update` call below reload staged values from the newly
            // committed terms.
            local.set("$asa.isChanged", false);
        }

        if (local.get("$option").equals("cancelAsa")) {
            asa.cancelAgreement();
        }

        // This is set after the `modify` branch, and since options are exclusive it never undoes
        // that reset.
        if (isChanged) {
            local.set("$asa.isChanged", true);
        }
        // Display values are refreshed after every option, including cancel.
        update(asa, local);
        return false;
    }
}
