// Stand-in for the game, com.fs.starfarer.api.campaign.econ.Industry: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.econ;

public interface Industry {
    MarketAPI getMarket();
    void init(String id, MarketAPI market);
    String getId();
    void apply();
    void unapply();
    void advance(float amount);
    boolean isAvailableToBuild();
    boolean showWhenUnavailable();
}
