// Stand-in for the game engine's own CampaignClockAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CampaignClockAPI;

public class StubCampaignClock implements CampaignClockAPI {
    public int day;
    public int month;

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public float convertToDays(float p0) {
        return 0;
    }

    @Override
    public int getMonth() {
        return month;
    }
}
