// Stand-in for the game, com.fs.starfarer.api.impl.campaign.econ.impl.MilitaryBase: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.impl.campaign.fleets.FleetFactory;
import java.util.Random;

public class MilitaryBase extends BaseIndustry {
    /**
     * Combat fleet points of a patrol: the mod sends FAST against invaders up to 15 points and COMBAT up to 30,
     * so a patrol matches the top of its band (HEAVY one band more).
     */
    public static int getPatrolCombatFP(FleetFactory.PatrolType type, Random random) {
        // The random is ignored here, unlike the game, which draws the points from it.
        switch (type) {
            case FAST: return 15;
            case COMBAT: return 30;
            default: return 45;
        }
    }
    public boolean isAvailableToBuild() { return false; }
}
