// Stand-in for the game, com.fs.starfarer.api.impl.campaign.econ.impl.ItemEffectsRepo: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign.econ.impl;

import java.util.Map;

public class ItemEffectsRepo {
    public static Map<String,InstallableItemEffect> ITEM_EFFECTS = new java.util.HashMap<>();
}
