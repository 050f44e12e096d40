/*
 * Gives the player fleet a supply of the FOB_evolvebowl commodity scaled by hull size, and
 * describes that in the hullmod tooltip. PRODUCTION_MAP feeds both the tooltip text and
 * WorkShopData.produce, so changing an amount there changes both what is shown and what is added.
 * produce does nothing on its own; each call scans the player fleet once and adds cargo for every
 * fitted ship.
 */
package daldedex.fob.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;
import java.util.EnumMap;
import java.util.Map;

import daldedex.fob.scripts.utils.fobs.FOB_Misc;
import daldedex.fob.utils.ui.I18nUtils;

public class FOB_BowlWorkShop extends BaseHullMod {
    private static final I18nUtils.I18nSection i18n =
            new I18nUtils.I18nSection("FOB_hullMod", "bws", true);

    private static final String HULL_MOD_ID = "FOB_bowlworkshop";

    /**
     * Units of FOB_evolvebowl added per produce call for one fitted ship. The amount doubles with
     * each hull size step from frigate to capital.
     */
    private static final Map<HullSize, Float> PRODUCTION_MAP = new EnumMap<>(HullSize.class);

    static {
        PRODUCTION_MAP.put(HullSize.FRIGATE, 1.0f);
        PRODUCTION_MAP.put(HullSize.DESTROYER, 2.0f);
        PRODUCTION_MAP.put(HullSize.CRUISER, 4.0f);
        PRODUCTION_MAP.put(HullSize.CAPITAL_SHIP, 8.0f);
    }

    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        float pad = 10f;

        tooltip.addSectionHeading(i18n.get("post_title"), Alignment.MID, pad);

        // The image and both paragraphs build up in this one block, which is only placed into the
        // tooltip by addImageWithText below.
        TooltipMakerAPI imageTooltip = tooltip.beginImageWithText("graphics/icons/cargo/FOB_evolvebowl.png", 64);

        Color effectColor = Global.getSettings().getBasePlayerColor();
        imageTooltip.addPara(i18n.get("post_effect"), 0f, effectColor, i18n.get("post_effect_hl1"));
        imageTooltip.addPara(i18n.get("post_effect"), 0f, effectColor, i18n.get("post_effect_hl2"));

        tooltip.addImageWithText(5f);
    }

    @Override
    public String getDescriptionParam(int index, HullSize hullSize) {
        // Indexes 0 and 2 both give the commodity's display name. Index 1 gives the per-size
        // amounts as formatted by FOB_Misc, and any other index gives null.
        if (index == 0) {
            return Global.getSettings().getCommoditySpec("FOB_evolvebowl").getName();
        } else if (index == 1) {
            return FOB_Misc.getHullSizeFlatString(PRODUCTION_MAP);
        } else if (index == 2) {
            return Global.getSettings().getCommoditySpec("FOB_evolvebowl").getName();
        } else {
            return null;
        }
    }

    @Override
    public String getDescriptionParam(int index, HullSize hullSize, ShipAPI ship) {
        return getDescriptionParam(index, hullSize);
    }

    /**
     * <p>Adds bowls to the player fleet's cargo for every ship fitted with this hullmod.</p>
     */
    public static class WorkShopData {
        public static void produce() {
            CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
            if (playerFleet != null) {
                // Walks a copy of the member list and checks each member's variant for the hullmod
                // id. With one cruiser and two frigates fitted, a single call adds 4 + 1 + 1 = 6
                // units.
                for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
                    HullSize hullSize = member.getHullSpec().getHullSize();
                    if (member.getVariant().hasHullMod(HULL_MOD_ID)) {
                        float quantity = PRODUCTION_MAP.get(hullSize);
                        CargoAPI cargo = playerFleet.getCargo();
                        cargo.addCommodity("FOB_evolvebowl", quantity);
                    }
                }
            }
        }
    }
}
