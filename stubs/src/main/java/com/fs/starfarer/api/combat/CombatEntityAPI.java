// Stand-in for the game, com.fs.starfarer.api.combat.CombatEntityAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

public interface CombatEntityAPI {
    float getMaxHitpoints();
    float getHitpoints();
    Vector2f getVelocity();
    Vector2f getLocation();
    int getOwner();
    float getCollisionRadius();
    boolean isExpired();
    ShieldAPI getShield();
    float getFacing();
    float getAngularVelocity();
    void setAngularVelocity(float p0);
    BoundsAPI getExactBounds();
    void setFacing(float p0);
    Map<String,Object> getCustomData();
    void setCustomData(String p0, Object p1);
    void removeCustomData(String p0);
    float getMass();
    float getHullLevel();
}
