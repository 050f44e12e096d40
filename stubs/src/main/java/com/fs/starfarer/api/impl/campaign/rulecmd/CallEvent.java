// Stand-in for the game, com.fs.starfarer.api.impl.campaign.rulecmd.CallEvent: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;
import java.util.List;
import java.util.Map;

/** "CallEvent $key action ...": calls the event its memory key holds with the rest of the parameters. */
public class CallEvent extends BaseCommandPlugin {
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String,MemoryAPI> memoryMap) {
        return ((CallableEvent) params.get(0).value(memoryMap)).callEvent(ruleId, dialog, params.subList(1, params.size()), memoryMap);
    }

    public interface CallableEvent {
        boolean callEvent(String p0, InteractionDialogAPI p1, List<Misc.Token> p2, Map<String,MemoryAPI> p3);
    }
}
