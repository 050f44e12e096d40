// Stand-in for the game, com.fs.starfarer.api.campaign.CargoStackAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.campaign;

public interface CargoStackAPI {
    float getSize();
    float getCargoSpacePerUnit();
    int getBaseValuePerUnit();
    CargoAPI.CargoItemType getType();
    Object getData();
    void setSize(float p0);
    boolean isNull();
}
