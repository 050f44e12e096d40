// Stand-in for the game, com.fs.starfarer.api.campaign.SubmarketPlugin: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.SubmarketAPI;

public interface SubmarketPlugin {
    /** Called by the engine when the submarket is added to a market. */
    void init(SubmarketAPI submarket);
    /** The goods the submarket holds, as the engine's trade screen shows them. */
    CargoAPI getCargo();
}
