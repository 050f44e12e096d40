// Stand-in for LazyLib, org.lazywizard.lazylib.combat.entities.EntityBase: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib.combat.entities;

import com.fs.starfarer.api.combat.BoundsAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShieldAPI;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

/**
 * Getters return a fixed zero, false or null, and setters ignore their arguments; only subclass
 * overrides of getLocation and getVelocity give real values.
 */
public class EntityBase implements CombatEntityAPI {
    public float getMaxHitpoints() { return 0; }
    public float getHitpoints() { return 0; }
    public int getOwner() { return 0; }
    public float getCollisionRadius() { return 0; }
    public boolean isExpired() { return false; }
    public ShieldAPI getShield() { return null; }
    public float getFacing() { return 0; }
    public float getAngularVelocity() { return 0; }
    public void setAngularVelocity(float p0) {}
    public BoundsAPI getExactBounds() { return null; }
    public void setFacing(float p0) {}
    public Map<String,Object> getCustomData() { return null; }
    public void setCustomData(String p0, Object p1) {}
    public void removeCustomData(String p0) {}
    public float getMass() { return 0; }
    public float getHullLevel() { return 0; }
    public Vector2f getVelocity() { return null; }
    public Vector2f getLocation() { return null; }
}
