/*
 * Refreshes one intel entry in the intel screen, using the intel and UI references stored in local
 * memory, then unsets both so the refresh happens once. If either key is missing, the command does
 * nothing.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.ui.IntelUIAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

public class PchRemoteUpdate extends BaseCommandPlugin {
    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params,
                           Map<String, MemoryAPI> memoryMap) {
        MemoryAPI local = memoryMap.get(MemKeys.LOCAL);
        if (local.contains("$pch.intelUI") && local.contains("$pch.intel")) {
            IntelInfoPlugin intel = (IntelInfoPlugin) local.get("$pch.intel");
            IntelUIAPI ui = (IntelUIAPI) local.get("$pch.intelUI");

            ui.updateUIForItem(intel);
            local.unset("$pch.intel");
            local.unset("$pch.intelUI");
        }
        return false;
    }
}
