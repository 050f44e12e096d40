/*
 * Moves every player cargo stack that matches an entry in the manager's filter into the shared
 * storage cargo, then reports the move in the dialog. Matching compares stack type and data. The
 * moved goods are collected in a temporary cargo so that removal, addition and the tooltip all use
 * the same set.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.campaign.pch.PchUtil;
import daldedex.fob.scripts.campaign.submarkets.FOB_PchFilter;

public class PchSaveAllFiltered extends BaseCommandPlugin {
    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String,
            MemoryAPI> memoryMap) {
        FOB_PchGlobalManager manager = FOB_PchGlobalManager.getInstance();
        FOB_PchFilter filterPlugin = manager.getFilterPlugin();

        // With no filter plugin nothing is moved and no message is printed.
        if (filterPlugin != null) {
            boolean changed = false;
            CargoAPI moveCargo = Global.getFactory().createCargo(false);
            CargoAPI playerCargo = Global.getSector().getPlayerFleet().getCargo();
            // The loop works on a copy of the stacks, so the player cargo is left unchanged until
            // the transfer below.
            List<CargoStackAPI> playerStacks = playerCargo.getStacksCopy();
            List<CargoStackAPI> filteredStacks = filterPlugin.getFilteredCommodities();

            for (CargoStackAPI playerStack : playerStacks) {
                if (playerStack.isNull()) continue;
                for (CargoStackAPI filteredStack : filteredStacks) {
                    if (filteredStack.isNull()) continue;
                    // A player stack moves only if its type and data equal a filter entry's.
                    if (playerStack.getType() == filteredStack.getType()
                            && Objects.equals(playerStack.getData(), filteredStack.getData())) {
                        // Copies the whole player stack, with its full quantity, into the
                        // temporary cargo.
                        moveCargo.addFromStack(playerStack);
                        changed = true;
                    }
                }
            }

            CargoAPI pchCargo = manager.getPchCargo();

            if (changed) {
                // Items are removed from the player before storage receives them, and both calls
                // use the same cargo.
                playerCargo.removeAll(moveCargo);
                pchCargo.addAll(moveCargo);

                if (dialog.getTextPanel() != null) {
                    dialog.getTextPanel().addPara(PchUtil.p_i18n.get("save_commons"));
                    TooltipMakerAPI tooltip = dialog.getTextPanel().beginTooltip();
                    tooltip.showCargo(moveCargo, 10, true, 0);
                    dialog.getTextPanel().addTooltip();
                    // Reports any excess of stored quantity over capacity, floored at zero.
                    dialog.getTextPanel().addPara(PchUtil.p_i18n.get("current_exceed"), Misc.getNegativeHighlightColor(),
                            (int) Math.max((manager.getCurCargoQuantity() - manager.getMaxCargoQuantity()), 0) + "");
                }
            } else {
                if (dialog.getTextPanel() != null) {
                    dialog.getTextPanel().addPara(PchUtil.p_i18n.get("nothing_to_transfer"), Misc.getNegativeHighlightColor());
                }
            }
        }

        return false;
    }
}
