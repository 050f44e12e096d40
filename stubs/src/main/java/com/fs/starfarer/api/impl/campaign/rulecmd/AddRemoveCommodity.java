// Stand-in for the game, com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;
import java.util.List;
import java.util.Map;

public class AddRemoveCommodity extends BaseCommandPlugin {
    /**
     * These print nothing here; the game writes each gain or loss line.
     */
    public static void addAbilityGainText(String p0, TextPanelAPI p1) {}
    public static void addCommodityLossText(String p0, int p1, TextPanelAPI p2) {}
    public static void addCreditsGainText(int p0, TextPanelAPI p1) {}
    public static void addStackLossText(CargoStackAPI p0, TextPanelAPI p1) {}
    public static void addCreditsLossText(int p0, TextPanelAPI p1) {}
    public boolean execute(String p0, InteractionDialogAPI p1, List<Misc.Token> p2, Map<String,MemoryAPI> p3) { return false; }
}
