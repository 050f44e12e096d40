// Stand-in for the game engine's own CargoStackAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;

public class StubCargoStack implements CargoStackAPI {
    public float size;
    public float cargoSpacePerUnit;
    public int baseValuePerUnit;
    public CargoAPI.CargoItemType type;
    public Object data;
    public boolean nullValue;

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public float getCargoSpacePerUnit() {
        return cargoSpacePerUnit;
    }

    @Override
    public int getBaseValuePerUnit() {
        return baseValuePerUnit;
    }

    @Override
    public CargoAPI.CargoItemType getType() {
        return type;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public void setSize(float p0) {
        this.size = p0;
    }

    @Override
    public boolean isNull() {
        return nullValue;
    }
}
