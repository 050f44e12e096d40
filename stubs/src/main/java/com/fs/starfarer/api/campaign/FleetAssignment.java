// Stand-in for the game, com.fs.starfarer.api.campaign.FleetAssignment: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

public enum FleetAssignment {
    ORBIT_AGGRESSIVE, GO_TO_LOCATION_AND_DESPAWN, GO_TO_LOCATION, STANDING_DOWN;
}
