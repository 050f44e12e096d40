// Stand-in for the game engine's own CombatEntityAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.BoundsAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShieldAPI;
import java.util.LinkedHashMap;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

public class StubCombatEntity implements CombatEntityAPI {
    public float maxHitpoints;
    public float hitpoints;
    public Vector2f velocity = new Vector2f();
    public Vector2f location = new Vector2f();
    public int owner;
    public float collisionRadius;
    public boolean expired;
    public ShieldAPI shield;
    public float facing;
    public float angularVelocity;
    public BoundsAPI exactBounds;
    public Map<String,Object> customData = new LinkedHashMap<>();
    public float mass;
    public float hullLevel;

    @Override
    public float getMaxHitpoints() {
        return maxHitpoints;
    }

    @Override
    public float getHitpoints() {
        return hitpoints;
    }

    @Override
    public Vector2f getVelocity() {
        return velocity;
    }

    @Override
    public Vector2f getLocation() {
        return location;
    }

    @Override
    public int getOwner() {
        return owner;
    }

    @Override
    public float getCollisionRadius() {
        return collisionRadius;
    }

    @Override
    public boolean isExpired() {
        return expired;
    }

    @Override
    public ShieldAPI getShield() {
        return shield;
    }

    @Override
    public float getFacing() {
        return facing;
    }

    @Override
    public float getAngularVelocity() {
        return angularVelocity;
    }

    @Override
    public void setAngularVelocity(float p0) {
        this.angularVelocity = p0;
    }

    @Override
    public BoundsAPI getExactBounds() {
        return exactBounds;
    }

    @Override
    public void setFacing(float p0) {
        this.facing = p0;
    }

    @Override
    public Map<String,Object> getCustomData() {
        return customData;
    }

    @Override
    public void setCustomData(String key, Object data) {
        customData.put(key, data);
    }

    @Override
    public void removeCustomData(String key) {
        customData.remove(key);
    }


    @Override
    public float getMass() {
        return mass;
    }

    /**
     * hullLevel is its own field, not hitpoints over maxHitpoints as in the game, so changing
     * hitpoints (as applyDamage does) leaves it unchanged.
     */
    @Override
    public float getHullLevel() {
        return hullLevel;
    }
}
