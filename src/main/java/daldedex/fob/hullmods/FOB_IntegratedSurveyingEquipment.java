/*
 * Grants fleet perks to a ship based on how many flux capacitors and vents its variant has, and
 * keeps the ship from also carrying the "surveying_equipment" hull mod. Stat changes are applied
 * before ship creation in three independent tiers, all gated by the same NUMFLUX threshold. The
 * conflicting mod is stripped after creation. The tooltip re-runs the same threshold tests to mark
 * each tier as met or unmet. Every stat modifier is keyed by the id the game passes in, so
 * reapplying them replaces earlier values rather than stacking on them.
 */
package daldedex.fob.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.utils.ui.I18nUtils;

public class FOB_IntegratedSurveyingEquipment extends BaseHullMod {
    public static final String HULLMODID = "FOB_integratedsurveyingequipment";
    /**
     * Surfaced here only as the first description parameter, which renders as "15%".
     */
    public static final float SALVAGE_MULT = 15f;
    private static final float SURVEYING_REDUCTION = 50f;
    private static final float BURN_BONUS = 1f;
    /**
     * Threshold shared by the capacitor and vent checks; both counts are compared with >=, so
     * exactly 50 qualifies.
     */
    private static final int NUMFLUX = 50;
    private static final float MAINTENANCE = 50f;

    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        ShipVariantAPI variant = stats.getVariant();
        // Capacitor tier: 50 or more capacitors lowers the heavy machinery and supplies survey
        // costs by a flat 50 each.
        if (variant.getNumFluxCapacitors() >= NUMFLUX) {
            stats.getDynamic().getMod(Stats.getSurveyCostReductionId(Commodities.HEAVY_MACHINERY)).modifyFlat(id, SURVEYING_REDUCTION);
            stats.getDynamic().getMod(Stats.getSurveyCostReductionId(Commodities.SUPPLIES)).modifyFlat(id, SURVEYING_REDUCTION);
        }

        // Vent tier, independent of the capacitor count: adds a flat 1 to the fleet burn bonus
        // stat.
        if (variant.getNumFluxVents() >= NUMFLUX) {
            stats.getDynamic().getMod("fleet_burn_bonus").modifyFlat(id, BURN_BONUS);
        }

        // Upkeep penalty applies only when both tiers are met. For example, 60 capacitors and 40
        // vents earn the survey reduction without this +50% supply and fuel cost, while 50 and 50
        // earn both perks and the penalty.
        if (variant.getNumFluxVents() >= NUMFLUX && variant.getNumFluxCapacitors() >= NUMFLUX) {
            //supply and fuel consumption
            stats.getSuppliesPerMonth().modifyPercent(id, MAINTENANCE);
            stats.getFuelUseMod().modifyPercent(id, MAINTENANCE);
        }
    }

    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        // Removing the stock surveying mod after creation keeps the two mods from coexisting, and
        // the warning sound tells the player it was removed.
        if (ship.getVariant().hasHullMod("surveying_equipment")) {
            ship.getVariant().removeMod("surveying_equipment");
            Global.getSoundPlayer().playUISound("cr_allied_warning", 1f, 1f);
        }
    }

    @Override
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        // Index 0 is the only parameter filled in; any other index yields null.
        if (index == 0) return "" + (int) SALVAGE_MULT + "%";
        return null;
    }

    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        float pad = 10f;
        // Met or unmet state uses the same >= NUMFLUX tests as applyEffectsBeforeShipCreation.
        // Without a ship, as in the mod spec view, both show as unmet.
        var variant = ship == null ? null : ship.getVariant();
        boolean cap = variant != null && variant.getNumFluxCapacitors() >= NUMFLUX;
        boolean vents = variant != null && variant.getNumFluxVents() >= NUMFLUX;

        tooltip.addSectionHeading(Constants.i18n_hullmod.get("ise_title"), Alignment.MID, pad);
        Color good = Misc.getPositiveHighlightColor();
        Color bad = Misc.getNegativeHighlightColor();
        tooltip.addPara(" - " + Constants.i18n_hullmod.get("ise_condition1") + " %s",
                pad, new Color[]{Misc.getHighlightColor(), cap ? good : bad},
                new String[]{"" + NUMFLUX, cap ? Constants.i18n_hullmod.get("ise_meet") : Constants.i18n_hullmod.get("ise_nomeet")});
        TooltipMakerAPI text = tooltip.beginImageWithText("graphics/hullmods/surveying_equipment.png", 32);
        text.addPara(Constants.i18n_hullmod.get("ise_content1"), 0f, Misc.getHighlightColor(), new String[]{"" + (int) SURVEYING_REDUCTION, "5"});
        tooltip.addImageWithText(pad);

        tooltip.addPara(" - " + Constants.i18n_hullmod.get("ise_condition2") + " %s",
                pad, new Color[]{Misc.getHighlightColor(), vents ? good : bad},
                new String[]{"" + NUMFLUX, vents ? Constants.i18n_hullmod.get("ise_meet") : Constants.i18n_hullmod.get("ise_nomeet")});
        text = tooltip.beginImageWithText("graphics/hullmods/augmented_drive_field.png", 32);
        text.addPara(Constants.i18n_hullmod.get("ise_content2"), 0f, Misc.getHighlightColor(), new String[]{"" + (int) BURN_BONUS});
        tooltip.addImageWithText(pad);

        // The maintenance line always uses the penalty color, and its met state requires both
        // vents and capacitors, matching the third tier.
        tooltip.addPara(Constants.i18n_hullmod.get("ise_extra") + " %s", pad * 2, Misc.getNegativeHighlightColor(), new String[]{(int) MAINTENANCE + "%", vents && cap ? Constants.i18n_hullmod.get("ise_meet") : Constants.i18n_hullmod.get("ise_nomeet")});

        // Lists the stock mod as blocked, which the removal in applyEffectsAfterShipCreation
        // enforces.
        tooltip.addPara(I18nUtils.blockHullMods("surveying_equipment"), Misc.getNegativeHighlightColor(), pad * 2);
    }
}
