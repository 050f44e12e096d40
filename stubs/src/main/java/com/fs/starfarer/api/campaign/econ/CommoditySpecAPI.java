// Stand-in for the game, com.fs.starfarer.api.campaign.econ.CommoditySpecAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.econ;

public interface CommoditySpecAPI {
    String getName();
    float getBasePrice();
}
