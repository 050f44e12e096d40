// Stand-in for the game, com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.stub.StubMemory;
import java.util.HashMap;
import java.util.Map;

/**
 * A rules dialog opened with a trigger: keeps the trigger and its memory map (a fresh local memory,
 * the sector's global memory). No rules are run.
 */
public class RuleBasedInteractionDialogPluginImpl implements InteractionDialogPlugin {
    public final String initialTrigger;
    private final Map<String, MemoryAPI> memoryMap = new HashMap<>();

    public RuleBasedInteractionDialogPluginImpl(String initialTrigger) {
        this.initialTrigger = initialTrigger;
        memoryMap.put(MemKeys.LOCAL, new StubMemory());
        memoryMap.put(MemKeys.GLOBAL, Global.getSector().getMemoryWithoutUpdate());
    }

    public Map<String, MemoryAPI> getMemoryMap() { return memoryMap; }
}
