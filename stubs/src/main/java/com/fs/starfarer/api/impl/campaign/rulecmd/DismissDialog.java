// Stand-in for the game's rule command com.fs.starfarer.api.impl.campaign.rulecmd.DismissDialog, which the mod's rules.csv runs.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;
import java.util.List;
import java.util.Map;

/** Closes the dialog. */
public class DismissDialog extends BaseCommandPlugin {
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String,MemoryAPI> memoryMap) {
        dialog.dismiss();
        return true;
    }
}
