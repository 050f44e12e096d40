/*
 * Listens for economy ticks and month ends; both callbacks have empty bodies, so neither changes
 * anything.
 */
package daldedex.fob.scripts.campaign.everyframe;

import com.fs.starfarer.api.campaign.listeners.EconomyTickListener;

public class FOB_EconomyTickListener implements EconomyTickListener {
    @Override
    public void reportEconomyTick(int iterIndex) {

    }

    @Override
    public void reportEconomyMonthEnd() {

    }
}
