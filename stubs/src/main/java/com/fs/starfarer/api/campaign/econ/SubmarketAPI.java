// Stand-in for the game, com.fs.starfarer.api.campaign.econ.SubmarketAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.SubmarketPlugin;

public interface SubmarketAPI {
    SubmarketPlugin getPlugin();
}
