/*
 * Registers the stabilization column's installable-item effect in the shared item-effect table
 * under STABILIZATION_COLUMN, so initItems has to run before the item is installed or described.
 * Installing the item adds a flat fleet-size bonus to the host market and enrolls that market with
 * FOB_TOGPlugin for its support spawns. Removing the item undoes both. The item requires a market
 * with low gravity.
 */
package daldedex.fob.scripts.campaign.items;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.InstallableIndustryItemPlugin;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.MarketConditionSpecAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseInstallableItemEffect;
import com.fs.starfarer.api.impl.campaign.econ.impl.ItemEffectsRepo;
import com.fs.starfarer.api.impl.campaign.ids.Conditions;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_ItemEffectRepo {
    public static final String STABILIZATION_COLUMN = "FOB_tog_stabilization_column";

    /**
     * Flat amount added to the market's combat fleet size multiplier; 0.25 appears as "25%" in the
     * item description.
     */
    public static final float FLEET_BONUS = 0.25f;

    public static void initItems() {
        ItemEffectsRepo.ITEM_EFFECTS.put(STABILIZATION_COLUMN, new BaseInstallableItemEffect(STABILIZATION_COLUMN) {
            private String lowGravityName = "low_gravity";

            {
                // Replaces the raw condition id with the condition's display name when the spec is
                // found, so requirement lists show a readable name; otherwise the id itself is
                // shown.
                MarketConditionSpecAPI conditionSpec = Global.getSettings().getMarketConditionSpec(this.lowGravityName);
                if (conditionSpec != null) {
                    this.lowGravityName = conditionSpec.getName();
                }
            }

            @Override
            public void apply(Industry industry) {
                // The modifier is keyed by the item spec id, so unapply removes exactly this
                // bonus.
                industry.getMarket().getStats().getDynamic().getMod(Stats.COMBAT_FLEET_SIZE_MULT).modifyFlat(this.spec.getId(), FLEET_BONUS, Misc.ucFirst(this.spec.getName().toLowerCase()));
                FOB_TOGPlugin.addMarket(industry.getMarket());
            }

            @Override
            public void unapply(Industry industry) {
                industry.getMarket().getStats().getDynamic().getMod(Stats.COMBAT_FLEET_SIZE_MULT).unmodifyFlat(this.spec.getId());
                FOB_TOGPlugin.removeMarket(industry.getMarket());
            }

            @Override
            public String[] getSimpleReqs(Industry industry) {
                return new String[]{this.lowGravityName};
            }

            @Override
            public List<String> getUnmetRequirements(Industry industry) {
                List<String> unmetRequirements = super.getUnmetRequirements(industry);

                // With no industry, only the base requirements are returned.
                if (industry == null) return unmetRequirements;
                MarketAPI market = industry.getMarket();
                // The condition is checked by Conditions.LOW_GRAVITY but reported under the
                // display name set in the initializer.
                if (!market.hasCondition(Conditions.LOW_GRAVITY)) unmetRequirements.add(this.lowGravityName);
                return unmetRequirements;
            }

            @Override
            protected void addItemDescriptionImpl(Industry industry, TooltipMakerAPI text, SpecialItemData data, InstallableIndustryItemPlugin.InstallableItemDescriptionMode mode, String pre, float pad) {
                // The highlighted 25%, 20 and 45 are literals that match FLEET_BONUS,
                // FOB_TOGPlugin.MAX_DISTANCE_LY and TOG_SUPPORT_CD; change them together.
                text.addPara(pre + Constants.i18n_campaign.get("tog_item_desc"), pad, Misc.getHighlightColor(), "25%", "20", FOB_TOGPlugin.FOB_MIN_SUPPORT_REP.getDisplayName(), "45");
            }
        });
    }
}
