// Stand-in for the game engine's own CargoStackAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;

/**
 * One stack of cargo: a type (commodity, weapon, fighter wing, special item), its data (the id, or a
 * SpecialItemData) and a size. A commodity's unit value is its registered spec's base price, a special item's is its
 * spec's base price; other kinds use the public field, which the setup may fill.
 */
public class StubCargoStack implements CargoStackAPI {
    public float size;
    /**
     * Fixed at 1 unless set; the game takes a stack's space per unit from its item's spec.
     */
    public float cargoSpacePerUnit = 1f;
    public int baseValuePerUnit;
    public CargoAPI.CargoItemType type;
    public Object data;

    public StubCargoStack() {
    }

    public StubCargoStack(CargoAPI.CargoItemType type, Object data, float size) {
        this.type = type;
        this.data = data;
        this.size = size;
    }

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
        if (type == CargoAPI.CargoItemType.RESOURCES && Global.getSettings() != null) {
            CommoditySpecAPI spec = Global.getSettings().getCommoditySpec((String) data);
            if (spec != null) return (int) spec.getBasePrice();
        }
        if (type == CargoAPI.CargoItemType.SPECIAL) {
            return (int) ((StubSpecialItemSpec) Global.getSettings().getSpecialItemSpec(((SpecialItemData) data).getId())).basePrice;
        }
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
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public boolean isNull() {
        return type == null || data == null || size <= 0f;
    }
}
