package daldedex.fob.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;

/**
 * Sets the market of the interaction target as the first PCH relay. Only a fob market with a
 * spaceport qualifies, and only while the player has no PCH yet; later relays are picked by the
 * manager itself.
 */
public class PchSetRelay extends BaseCommandPlugin {
    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params,
                           Map<String, MemoryAPI> memoryMap) {
        MarketAPI market = dialog.getInteractionTarget().getMarket();
        // The null test comes first, so the manager never sees a null market. Once a PCH exists,
        // every call is refused.
        if (market == null || !FOB_PchGlobalManager.couldMarketSetRelay(market) || FOB_PchGlobalManager.hasPch()) {
            return false;
        }

        // The manager writes its outcome to the dialog's text panel.
        FOB_PchGlobalManager.getInstance().setRelayCenter(market, dialog.getTextPanel());
        return true;
    }
}
