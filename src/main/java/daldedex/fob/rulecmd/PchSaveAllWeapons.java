/*
 * Moves every weapon in the player fleet's cargo into the shared storage cargo and reports how
 * many were moved. Each weapon id is removed from the player and added to storage in the same
 * count.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.campaign.pch.PchUtil;

public class PchSaveAllWeapons extends BaseCommandPlugin {

    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params,
                           Map<String, MemoryAPI> memoryMap) {
        FOB_PchGlobalManager manager = FOB_PchGlobalManager.getInstance();
        CargoAPI pchCargo = manager.getPchCargo();
        CargoAPI playerCargo = Global.getSector().getPlayerFleet().getCargo();
        // Each entry pairs a weapon id with its count, and the counts are summed across all ids
        // for the message.
        List<CargoAPI.CargoItemQuantity<String>> weapons = playerCargo.getWeapons();
        int transferAmount = 0;

        for (CargoAPI.CargoItemQuantity<String> weaponCount : weapons) {
            playerCargo.removeWeapons(weaponCount.getItem(), weaponCount.getCount());
            pchCargo.addWeapons(weaponCount.getItem(), weaponCount.getCount());
            // Three of one weapon and two of another give a reported total of 5.
            transferAmount += weaponCount.getCount();
        }

        // The transfer happens even without a text panel, and only the messages depend on it.
        if (dialog.getTextPanel() != null) {
            if (transferAmount > 0) {
                dialog.getTextPanel().addPara(PchUtil.p_i18n.get("save_weapons"), Misc.getHighlightColor(),
                        transferAmount + "");
                dialog.getTextPanel().addPara(PchUtil.p_i18n.get("current_exceed"), Misc.getNegativeHighlightColor(),
                        (int) Math.max((manager.getCurCargoQuantity() - manager.getMaxCargoQuantity()), 0) + "");
            } else {
                dialog.getTextPanel().addPara(PchUtil.p_i18n.get("nothing_to_transfer"), Misc.getNegativeHighlightColor());
            }
        }
        return false;
    }
}
