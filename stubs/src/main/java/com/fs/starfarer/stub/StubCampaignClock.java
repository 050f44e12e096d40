// Stand-in for the game engine's own CampaignClockAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Time runs as the sector advances: secondsPerDay real seconds make one day; the stand-in calendar has 12 months of 30 days.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CampaignClockAPI;

public class StubCampaignClock implements CampaignClockAPI {
    public float secondsPerDay = 10f;
    /** Days elapsed since the start of the calendar (day 1 of month 1). */
    public float elapsedDays;

    /** Moves the clock on by the real seconds passed. */
    public void advance(float amount) {
        elapsedDays += convertToDays(amount);
    }

    @Override
    public int getDay() {
        return (int) elapsedDays % 30 + 1;
    }

    @Override
    public float convertToDays(float realSeconds) {
        return realSeconds / secondsPerDay;
    }

    @Override
    public int getMonth() {
        return (int) elapsedDays / 30 % 12 + 1;
    }
}
