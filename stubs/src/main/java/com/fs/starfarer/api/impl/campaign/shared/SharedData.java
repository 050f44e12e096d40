// Stand-in for the game, com.fs.starfarer.api.impl.campaign.shared.SharedData: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.shared;

import com.fs.starfarer.api.campaign.econ.MonthlyReport;

public class SharedData {
    public MonthlyReport getPreviousReport() { return null; }
    public static SharedData getData() { return null; }
}
