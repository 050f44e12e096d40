// Stand-in for the game, com.fs.starfarer.api.impl.campaign.missions.hub.HubMissionWithBarEvent: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.missions.hub;

public abstract class HubMissionWithBarEvent extends BaseHubMission {
    public HubMissionWithBarEvent() {
    }
}
