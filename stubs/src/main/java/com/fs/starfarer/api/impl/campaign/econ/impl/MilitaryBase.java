// Stand-in for the game, com.fs.starfarer.api.impl.campaign.econ.impl.MilitaryBase: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.impl.campaign.fleets.FleetFactory;
import java.util.Random;

public class MilitaryBase extends BaseIndustry {
    public static int getPatrolCombatFP(FleetFactory.PatrolType p0, Random p1) { return 0; }
    public boolean isAvailableToBuild() { return false; }
}
