// Stand-in for the game, com.fs.starfarer.api.impl.campaign.ids.Personalities: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.ids;

public class Personalities {
    public static final String TIMID = "timid";
    public static final String STEADY = "steady";
    public static final String CAUTIOUS = "cautious";
    public static final String RECKLESS = "reckless";
    public static final String AGGRESSIVE = "aggressive";
}
