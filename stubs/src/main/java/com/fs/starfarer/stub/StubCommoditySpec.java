// Stand-in for the game engine's own CommoditySpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;

public class StubCommoditySpec implements CommoditySpecAPI {
    public String name;
    public float basePrice;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public float getBasePrice() {
        return basePrice;
    }
}
