// Stand-in for the game, com.fs.starfarer.api.campaign.CampaignPlugin: only the pick priorities a mod's plugin answers with.
package com.fs.starfarer.api.campaign;

public interface CampaignPlugin {
    enum PickPriority {
        MOD_GENERAL, MOD_SET, MOD_SPECIFIC
    }
}
