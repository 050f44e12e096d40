// Stand-in for the game, com.fs.starfarer.api.campaign.BaseCampaignEventListenerAndScript: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;

public class BaseCampaignEventListenerAndScript extends BaseCampaignEventListener implements EveryFrameScript {
    public BaseCampaignEventListenerAndScript(float p0) {
    }
    public boolean runWhilePaused() { return false; }
    public boolean isDone() { return false; }
    public void advance(float p0) {}
}
