// Stand-in for the game, com.fs.starfarer.api.impl.campaign.shared.SharedData: only the members the mod uses, so that the mod compiles and runs outside the game.
// One instance for the running game; a test may replace it (or its report) for a fresh start.
package com.fs.starfarer.api.impl.campaign.shared;

import com.fs.starfarer.api.campaign.econ.MonthlyReport;

public class SharedData {
    public static SharedData data = new SharedData();
    public MonthlyReport previousReport = new MonthlyReport();

    public MonthlyReport getPreviousReport() { return previousReport; }
    public static SharedData getData() { return data; }
}
