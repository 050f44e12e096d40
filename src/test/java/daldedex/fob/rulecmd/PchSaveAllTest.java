/*
 * Runs the three save-all rule commands that move goods from the player's cargo into the PCH cargo
 * held by FOB_PchGlobalManager: common commodities, all weapons, and whatever the relay's filter
 * lists. Each reports through the dialog's text panel using the p_i18n strings, including a notice
 * when nothing moves.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubTextPanel;
import daldedex.fob.scripts.campaign.pch.FOB_PchGlobalManager;
import daldedex.fob.scripts.campaign.pch.PchUtil;
import daldedex.fob.scripts.campaign.pch.PchWorld;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PchSaveAllTest {

    @Test
    void commonsMoveIntoThePch() {
        PchWorld w = PchWorld.start();
        w.cargo.addCommodity("ore", 100f);
        w.cargo.addCommodity("food", 50f);
        w.cargo.addCommodity("heavy_machinery", 5f);
        // No interaction target is needed; the dialog only receives the report.
        StubInteractionDialog dialog = w.dialogWith(null);

        new PchSaveAllCommons().execute("r", dialog, List.of(), w.memoryMap());

        CargoAPI pch = FOB_PchGlobalManager.getInstance().getPchCargo();
        assertEquals(100f, pch.getCommodityQuantity("ore"));
        assertEquals(50f, pch.getCommodityQuantity("food"));
        assertEquals(0f, w.cargo.getCommodityQuantity("ore"));
        assertEquals(0f, w.cargo.getCommodityQuantity("food"));
        // Heavy machinery is not moved by the commons command, so its 5 units stay.
        assertEquals(5f, w.cargo.getCommodityQuantity("heavy_machinery"));
        // The report is the first paragraph on the panel.
        assertEquals(PchUtil.p_i18n.get("save_commons"), ((StubTextPanel) dialog.textPanel).paras.get(0));
    }

    @Test
    void weaponsMoveIntoThePch() {
        PchWorld w = PchWorld.start();
        w.cargo.addWeapons("gun", 3);
        w.cargo.addWeapons("laser", 2);
        StubInteractionDialog dialog = w.dialogWith(null);

        new PchSaveAllWeapons().execute("r", dialog, List.of(), w.memoryMap());

        assertTrue(w.cargo.getWeapons().isEmpty());
        // 3 guns and 2 lasers arrive as two weapon stacks.
        assertEquals(2, FOB_PchGlobalManager.getInstance().getPchCargo().getWeapons().size());
        // The report fills in the total count of weapons moved, 3 + 2 = 5, as text.
        assertEquals(String.format(PchUtil.p_i18n.get("save_weapons"), "5"), ((StubTextPanel) dialog.textPanel).paras.get(0));
    }

    @Test
    void filteredGoodsMoveIntoThePch() {
        PchWorld w = PchWorld.start();
        // setRelay makes the relay and gives access to its filter cargo; what this cargo holds
        // decides what the filtered command moves.
        CargoAPI filter = w.setRelay().getFilterPlugin().getCargo();
        filter.addCommodity("ore", 1f);
        filter.addSpecial(new SpecialItemData("FOB_evolvedross", null), 1f);
        w.cargo.addCommodity("ore", 30f);
        w.cargo.addCommodity("food", 10f);
        w.cargo.addSpecial(new SpecialItemData("FOB_evolvedross", null), 7f);

        new PchSaveAllFiltered().execute("r", w.dialogWith(null), List.of(), w.memoryMap());

        CargoAPI pch = FOB_PchGlobalManager.getInstance().getPchCargo();
        // A single unit in the filter is enough to list a good: all 30 ore and all 7 dross move,
        // not one unit each.
        assertEquals(30f, pch.getCommodityQuantity("ore"));
        assertEquals(7f, pch.getQuantity(CargoAPI.CargoItemType.SPECIAL, new SpecialItemData("FOB_evolvedross", null)));
        assertEquals(0f, w.cargo.getCommodityQuantity("ore"));
        // Food is not in the filter, so its 10 units stay.
        assertEquals(10f, w.cargo.getCommodityQuantity("food"));
    }

    @Test
    void nothingToMoveIsSaid() {
        PchWorld w = PchWorld.start();
        w.cargo.addCommodity("food", 10f);
        w.setRelay();
        StubInteractionDialog dialog = w.dialogWith(null);

        // With an empty filter and no weapons in cargo, both commands report nothing to transfer
        // and the food stays.
        new PchSaveAllFiltered().execute("r", dialog, List.of(), w.memoryMap());
        new PchSaveAllWeapons().execute("r", dialog, List.of(), w.memoryMap());

        String nothing = PchUtil.p_i18n.get("nothing_to_transfer");
        assertEquals(List.of(nothing, nothing), ((StubTextPanel) dialog.textPanel).paras);
        assertEquals(10f, w.cargo.getCommodityQuantity("food"));
    }
}
