/*
 * Moves all of the player fleet's stock of a fixed set of common goods into the storage cargo held
 * by `FOB_PchGlobalManager`, then reports the result in the dialog. A temporary cargo holds the
 * goods, so the same set is added to storage, removed from the player and shown in the tooltip.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.campaign.pch.PchUtil;

public class PchSaveAllCommons extends BaseCommandPlugin {
    /**
     * Only these commodity ids are moved, and any other cargo stays with the player.
     */
    private static final String[] COMMODITIES_TO_SAVE = new String[] {
            "ore", "food", "organics", "volatiles", "metals", "rare_metals", "domestic_goods"
    };

    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params,
                           Map<String, MemoryAPI> memoryMap) {
        FOB_PchGlobalManager manager = FOB_PchGlobalManager.getInstance();
        CargoAPI pchCargo = manager.getPchCargo();
        CargoAPI playerCargo = Global.getSector().getPlayerFleet().getCargo();

        // Records each full quantity, and commodities the player lacks are skipped, so `changed`
        // stays false when none are held.
        CargoAPI toChangeCargo = Global.getFactory().createCargo(false);
        boolean changed = false;
        for (String commodityID : COMMODITIES_TO_SAVE) {
            float quantity = playerCargo.getCommodityQuantity(commodityID);
            if (quantity > 0) {
                toChangeCargo.addCommodity(commodityID, quantity);
                changed = true;
            }
        }

        if (changed) {
            // Nothing here limits the move to storage capacity, and the overflow is only reported
            // below.
            pchCargo.addAll(toChangeCargo);
            playerCargo.removeAll(toChangeCargo);

            if (dialog.getTextPanel() != null) {
                dialog.getTextPanel().addPara(PchUtil.p_i18n.get("save_commons"));
                TooltipMakerAPI tooltip = dialog.getTextPanel().beginTooltip();
                tooltip.showCargo(toChangeCargo, 10, true, 0);
                dialog.getTextPanel().addTooltip();
                // Shows current minus maximum storage, floored at zero: 1200 against 1000 shows
                // 200, and 800 against 1000 shows 0.
                dialog.getTextPanel().addPara(PchUtil.p_i18n.get("current_exceed"), Misc.getNegativeHighlightColor(),
                        (int) Math.max((manager.getCurCargoQuantity() - manager.getMaxCargoQuantity()), 0) + "");
            }
        } else {
            if (dialog.getTextPanel() != null) {
                dialog.getTextPanel().addPara(PchUtil.p_i18n.get("nothing_to_transfer"), Misc.getNegativeHighlightColor());
            }
        }
        return false;
    }
}
