// Stand-in for the game engine's own CampaignProgressIndicatorAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CampaignProgressIndicatorAPI;

public class StubCampaignProgressIndicator extends StubSectorEntityToken implements CampaignProgressIndicatorAPI {


    @Override
    public void interrupt() {
    }

    @Override
    public void finish() {
    }

    @Override
    public void setInteractionImage(String p0, String p1) {
    }

    @Override
    public void setLocation(float p0, float p1) {
    }
}
