// Stand-in for the game, com.fs.starfarer.api.impl.campaign.ids.MemKeys: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.ids;

public class MemKeys {
    public static final String PLAYER = "player";
    public static final String GLOBAL = "global";
    public static final String LOCAL = "local";
}
