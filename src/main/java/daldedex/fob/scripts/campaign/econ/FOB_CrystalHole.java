/*
 * Market condition that adds a flat 0.5 to market accessibility only while the market's memory
 * holds the under-charge key, and its tooltip explains the charged or uncharged state. apply and
 * unapply use the same condition id, so unapply removes the modifier that apply set.
 */
package daldedex.fob.scripts.campaign.econ;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.impl.campaign.econ.BaseMarketConditionPlugin;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_CrystalHole extends BaseMarketConditionPlugin {
    @Override
    public void apply(String id) {
        // The key is checked each time apply runs, so once the memory entry expires, accessibility
        // is left unmodified.
        if (market.getMemoryWithoutUpdate().contains(Constants.MEM_IS_MARKET_UNDER_CHARGE)) {
            market.getAccessibilityMod().modifyFlat(id, 0.5f, this.getName());
        }
    }

    @Override
    public void unapply(String id) {
        market.getAccessibilityMod().unmodify(id);
    }

    @Override
    public void createTooltipAfterDescription(TooltipMakerAPI tooltip, boolean expanded) {
        if (market.getMemoryWithoutUpdate().contains(Constants.MEM_IS_MARKET_UNDER_CHARGE)) {
            tooltip.addPara(Constants.i18n_campaign.get("starEnergyCharged") + ".", Misc.getHighlightColor(), 10);
            // The "+50%" text mirrors the 0.5 flat bonus in apply, so changing one means changing
            // the other.
            tooltip.addPara("%s " + Global.getSettings().getString("vanilla", "accessibility") + ".",
                    3, Misc.getHighlightColor(), "+50%");
            // The remaining time is the memory entry's expiry cast to int, so 2.7 shows as 2.
            tooltip.addPara(Constants.i18n_campaign.get("remainDays") + ".", 3, Misc.getNegativeHighlightColor(),
                    "" + (int) market.getMemoryWithoutUpdate().getExpire(Constants.MEM_IS_MARKET_UNDER_CHARGE));
        } else {
            tooltip.addPara(Constants.i18n_campaign.get("starEnergyNotCharged"), Misc.getNegativeHighlightColor(), 10);
        }
    }
}
