// Stand-in for the game, com.fs.starfarer.api.campaign.econ.InstallableIndustryItemPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.econ;

public interface InstallableIndustryItemPlugin {

    /**
     * Empty here, unlike the game's enum, which has constants.
     */
    public enum InstallableItemDescriptionMode {
        ;
        ;
    }
}
