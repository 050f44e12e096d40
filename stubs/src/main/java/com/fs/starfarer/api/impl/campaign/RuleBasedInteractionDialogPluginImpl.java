// Stand-in for the game, com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import java.util.Map;

public class RuleBasedInteractionDialogPluginImpl implements InteractionDialogPlugin {
    public RuleBasedInteractionDialogPluginImpl(String p0) {
    }
    public Map<String,MemoryAPI> getMemoryMap() { return null; }
}
