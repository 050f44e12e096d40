// Stand-in for the game engine's own CampaignProgressIndicatorAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CampaignProgressIndicatorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;

/** A progress bar over an entity: keeps its text, target, duration and whether it finished or was interrupted. */
public class StubCampaignProgressIndicator extends StubSectorEntityToken implements CampaignProgressIndicatorAPI {
    public String text;
    public SectorEntityToken target;
    public float durationDays;
    public boolean finished;
    public boolean interrupted;

    public StubCampaignProgressIndicator(String text, SectorEntityToken target, float durationDays) {
        this.text = text;
        this.target = target;
        this.durationDays = durationDays;
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }

    @Override
    public void finish() {
        finished = true;
    }
}
