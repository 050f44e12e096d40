package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.comm.IntelInfoPlugin;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.campaign.intel.FOB_PEMissionIntel;

/**
 * Completes the player's accepted Peaceful Evolution mission whose destination is the market of the
 * interaction target, once the player carries enough evolvers. With the parameter "check" it only
 * tells whether it could.
 */
public class FOB_PEDeliver extends BaseCommandPlugin {
    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params,
                           Map<String, MemoryAPI> memoryMap) {
        MarketAPI market = dialog.getInteractionTarget().getMarket();
        for (IntelInfoPlugin intel : Global.getSector().getIntelManager().getIntel(FOB_PEMissionIntel.class)) {
            FOB_PEMissionIntel mission = (FOB_PEMissionIntel) intel;
            // The destination must be this very market object. Only the first matching mission is
            // used, so with several matches one completes per call.
            if (mission.isAccepted() && mission.getDestination() == market && mission.hasEnough()) {
                // Any parameter at all, not just "check", makes this a check only. Completion
                // happens only with no parameters.
                if (params.isEmpty()) mission.performCompletion(dialog);
                return true;
            }
        }
        // Also false when no mission is accepted or too few evolvers are carried.
        return false;
    }
}
