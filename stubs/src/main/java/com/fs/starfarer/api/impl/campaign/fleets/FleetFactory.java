// Stand-in for the game, com.fs.starfarer.api.impl.campaign.fleets.FleetFactory: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.fleets;

public class FleetFactory {

    public enum PatrolType {
        COMBAT, HEAVY, FAST;
        public String getFleetType() { return name(); }
    }
}
