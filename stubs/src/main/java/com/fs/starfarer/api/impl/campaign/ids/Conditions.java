// Stand-in for the game, com.fs.starfarer.api.impl.campaign.ids.Conditions: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.ids;

public class Conditions {
    public static final String LOW_GRAVITY = "low_gravity";
}
