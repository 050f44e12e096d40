// Stand-in for the game, com.fs.starfarer.api.campaign.BaseCampaignEventListenerAndScript: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;

public class BaseCampaignEventListenerAndScript extends BaseCampaignEventListener implements EveryFrameScript {
    /** Registered with the sector as a listener; its owner adds it as a script. */
    public BaseCampaignEventListenerAndScript(float p0) {
        super(true);
    }
    public boolean runWhilePaused() { return false; }
    public boolean isDone() { return false; }
    public void advance(float p0) {}
}
