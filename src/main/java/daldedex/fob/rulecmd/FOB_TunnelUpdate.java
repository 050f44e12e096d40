/*
 * Rule command that applies an optional "reinforce" or "remove" action to the tunnel being
 * interacted with, then refreshes the tunnel's temporary values in local memory. It does nothing
 * when the target's custom plugin is not a tunnel, and it always returns false.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.campaign.entity.FOB_PCHTunnel;

public class FOB_TunnelUpdate extends BaseCommandPlugin {
    public FOB_TunnelUpdate() {
    }
    //arg0 - reinforce/remove (optional)
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        
        SectorEntityToken entity  = dialog.getInteractionTarget();
        if (entity.getCustomPlugin() instanceof FOB_PCHTunnel plugin) {
            // Any other or missing first parameter skips both actions but still refreshes memory.
            if(!params.isEmpty() && params.get(0)!=null) {
                if (params.get(0).getString(memoryMap).equals("reinforce")) {
                    plugin.reinforce(dialog,memoryMap.get(MemKeys.LOCAL));
                }
                if (params.get(0).getString(memoryMap).equals("remove")){
                    plugin.remove(dialog,memoryMap.get(MemKeys.LOCAL));
                }
            }
            // Runs after any action, so the refresh sees that action's result.
            plugin.updateTempMemory(dialog,memoryMap.get(MemKeys.LOCAL));
        }
        return false;
    }
}
