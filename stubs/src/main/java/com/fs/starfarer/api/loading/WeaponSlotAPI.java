// Stand-in for the game, com.fs.starfarer.api.loading.WeaponSlotAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.loading;

public interface WeaponSlotAPI {
    String getId();
    boolean isHardpoint();
    void setAngle(float p0);
    boolean isSystemSlot();
    boolean isDecorative();
    boolean isStationModule();
}
