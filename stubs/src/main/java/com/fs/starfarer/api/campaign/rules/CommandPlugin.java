// Stand-in for the game, com.fs.starfarer.api.campaign.rules.CommandPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.rules;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.util.Misc;
import java.util.List;
import java.util.Map;

public interface CommandPlugin {
    boolean execute(String p0, InteractionDialogAPI p1, List<Misc.Token> p2, Map<String,MemoryAPI> p3);
}
