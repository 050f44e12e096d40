// Stand-in for the game, com.fs.starfarer.api.impl.campaign.rulecmd.FireBest: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl;
import com.fs.starfarer.api.util.Misc;
import java.util.List;
import java.util.Map;

/** Fires a trigger in the dialog: the holding rule with the most conditions runs; whether one did. */
public class FireBest extends BaseCommandPlugin {
    public static boolean fire(String ruleId, InteractionDialogAPI dialog, Map<String,MemoryAPI> memoryMap, String trigger) {
        return RuleBasedInteractionDialogPluginImpl.fire(trigger, dialog, memoryMap, true);
    }
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String,MemoryAPI> memoryMap) {
        return fire(ruleId, dialog, memoryMap, params.get(0).getString(memoryMap));
    }
}
