// Stand-in for the game, com.fs.starfarer.api.campaign.SpecialItemData: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

public class SpecialItemData {
    public SpecialItemData(String p0, String p1) {
    }
}
