// Stand-in for the game engine's own SpecialItemSpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.SpecialItemSpecAPI;

public class StubSpecialItemSpec implements SpecialItemSpecAPI {
    public String id;
    public String name;
    public String desc;
    /** The price of one item, for the game's own use (cargo value). */
    public float basePrice;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
