// Stand-in for the game, com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;

public abstract class BaseIndustry implements Industry, Cloneable {
    public boolean isAvailableToBuild() { return false; }
    public boolean showWhenUnavailable() { return false; }
    protected String id;
    protected MarketAPI market;

    public MarketAPI getMarket() { return market; }
    public void init(String id, MarketAPI market) {
        this.id = id;
        this.market = market;
    }
    public String getId() { return id; }
    public void apply() {}
    public void unapply() {}
    public void advance(float amount) {}
}
