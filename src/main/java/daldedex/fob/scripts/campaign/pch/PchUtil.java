/*
 * Holds the localization sections shared by the PCH code and builds a three-column capacity table
 * from the global manager's commodity and ship quantities. The table lists cargo type, current
 * amount and maximum, and colours each current value by whether the manager reports that limit
 * exceeded.
 */
package daldedex.fob.scripts.campaign.pch;

import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import daldedex.fob.utils.ui.I18nUtils;

public class PchUtil {
    public static final I18nUtils.I18nSection ap_i18n = new I18nUtils.I18nSection("FOB_Intel", "pch_anchor", true);
    public static final I18nUtils.I18nSection p_i18n = new I18nUtils.I18nSection("pch", "", false);
    private static final I18nUtils.I18nSection table_i18n = new I18nUtils.I18nSection("pch", "table", true);

    public static void createPchCapacityInfo(TooltipMakerAPI tooltip, float width, float pad) {
        String cargoType = table_i18n.get("cargoType");
        String curCapacity = table_i18n.get("curCapacity");
        String maxCapacity = table_i18n.get("maxCapacity");

        Color highlight = Misc.getHighlightColor();
        Color positive = Misc.getPositiveHighlightColor();
        Color negative = Misc.getNegativeHighlightColor();

        FOB_PchGlobalManager manager = FOB_PchGlobalManager.getInstance();
        // Each column gets a third of the given width; a width of 300 gives three columns of 100.
        float itemWidth = width / 3F;
        tooltip.beginTable(
                Misc.getBasePlayerColor(), Misc.getDarkPlayerColor(), Misc.getBrightPlayerColor(), 20f,
                cargoType, itemWidth, curCapacity, itemWidth, maxCapacity, itemWidth
        );
        // The current value uses the negative highlight when the manager reports the limit
        // exceeded, and the positive one otherwise.
        Color curC = manager.isCommodityExceed() ?
                negative : positive;
        Color titleC = Misc.getBrightPlayerColor();
        // The quantities are cast to int, so fractions are dropped: 12.9 shows as 12.
        tooltip.addRow(titleC, table_i18n.get("commodity"), curC, "" + (int) manager.getCurCargoQuantity(), highlight, "" + (int) manager.getMaxCargoQuantity());
        curC = manager.isShipExceed() ?
                negative : positive;
        tooltip.addRow(titleC, table_i18n.get("ship"), curC, "" + (int) manager.getCurShipQuantity(), highlight, "" + manager.getMaxShipQuantity());
        // The rows only render once addTable is called after beginTable and both addRow calls.
        tooltip.addTable("", 0, pad);
    }
}
