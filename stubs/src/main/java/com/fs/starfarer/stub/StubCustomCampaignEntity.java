// Stand-in for the game engine's own CustomCampaignEntityAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CustomCampaignEntityAPI;

public class StubCustomCampaignEntity extends StubSectorEntityToken implements CustomCampaignEntityAPI {


    @Override
    public void setInteractionImage(String p0, String p1) {
    }
}
