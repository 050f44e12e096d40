// Stand-in for the game, com.fs.starfarer.api.impl.campaign.skills.FieldRepairsScript: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.skills;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.combat.ShipVariantAPI;

public class FieldRepairsScript implements EveryFrameScript {
    /**
     * Changes nothing here; the game removes the variant's d-mods.
     */
    public static void restoreToNonDHull(ShipVariantAPI p0) {}
    public void advance(float p0) {}
    public boolean isDone() { return false; }
    public boolean runWhilePaused() { return false; }
}
