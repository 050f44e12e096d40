// Stand-in for the game, com.fs.starfarer.api.impl.campaign.ids.Commodities: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.ids;

public class Commodities {
    public static final String FUEL = "fuel";
    public static final String SUPPLIES = "supplies";
    public static final String HEAVY_MACHINERY = "heavy_machinery";
}
