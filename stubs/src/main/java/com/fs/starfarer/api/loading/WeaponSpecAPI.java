// Stand-in for the game, com.fs.starfarer.api.loading.WeaponSpecAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public interface WeaponSpecAPI {
    float getMaxRange();
    List<Vector2f> getHardpointFireOffsets();
    List<Vector2f> getTurretFireOffsets();
    List<Float> getTurretAngleOffsets();
    List<Float> getHardpointAngleOffsets();
    List<Float> getHiddenAngleOffsets();
    WeaponAPI.WeaponType getType();
    String getWeaponId();
    float getOrdnancePointCost(MutableCharacterStatsAPI p0, MutableShipStatsAPI p1);
}
