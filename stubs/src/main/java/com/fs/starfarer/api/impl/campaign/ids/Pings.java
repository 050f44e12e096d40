// Stand-in for the game, com.fs.starfarer.api.impl.campaign.ids.Pings: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.ids;

public class Pings {
    public static final String TRANSVERSE_JUMP = "transverse_jump";
}
