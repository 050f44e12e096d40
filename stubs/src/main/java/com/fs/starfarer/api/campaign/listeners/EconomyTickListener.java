// Stand-in for the game, com.fs.starfarer.api.campaign.listeners.EconomyTickListener: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.listeners;

public interface EconomyTickListener {
    void reportEconomyTick(int p0);
    void reportEconomyMonthEnd();
}
