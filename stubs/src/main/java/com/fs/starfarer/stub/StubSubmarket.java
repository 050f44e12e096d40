// Stand-in for the game engine's own SubmarketAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.SubmarketPlugin;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;

public class StubSubmarket implements SubmarketAPI {
    public SubmarketPlugin plugin;

    @Override
    public SubmarketPlugin getPlugin() {
        return plugin;
    }
}
