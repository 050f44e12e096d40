// Stand-in for the game's rule command com.fs.starfarer.api.impl.campaign.rulecmd.FireAll, which the mod's rules.csv runs.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl;
import com.fs.starfarer.api.util.Misc;
import java.util.List;
import java.util.Map;

/** Fires a trigger in the dialog: every holding rule runs; whether one did. */
public class FireAll extends BaseCommandPlugin {
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String,MemoryAPI> memoryMap) {
        return RuleBasedInteractionDialogPluginImpl.fire(params.get(0).getString(memoryMap), dialog, memoryMap, false);
    }
}
