// Stand-in for the game, com.fs.starfarer.api.impl.campaign.ids.Abilities: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.ids;

public class Abilities {
    public static final String EMERGENCY_BURN = "emergency_burn";
}
