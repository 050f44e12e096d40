// Stand-in for the game, com.fs.starfarer.api.campaign.listeners.ListenerUtil: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.listeners;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;

public class ListenerUtil {
    /**
     * Does nothing here; the game tells its registered gate-transit listeners.
     */
    public static void reportFleetTransitingGate(CampaignFleetAPI p0, SectorEntityToken p1, SectorEntityToken p2) {}
}
