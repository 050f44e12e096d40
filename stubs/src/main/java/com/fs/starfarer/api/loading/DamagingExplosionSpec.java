// Stand-in for the game, com.fs.starfarer.api.loading.DamagingExplosionSpec: only the members the mod uses, so that the mod compiles and runs outside the game.
// Keeps the size, damage and damage type it is given.
package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.DamageType;
import java.awt.Color;

public class DamagingExplosionSpec implements Cloneable {
    public float radius, coreRadius, maxDamage, minDamage;
    public DamageType damageType;

    /**
     * Only radius, core radius and damages are kept; the game also stores the other arguments.
     */
    public DamagingExplosionSpec(float duration, float radius, float coreRadius, float maxDamage, float minDamage,
                                 CollisionClass collisionClass, CollisionClass collisionClassByFighter, float particleSizeMin,
                                 float particleSizeRange, float particleDuration, int particleCount, Color particleColor,
                                 Color explosionColor) {
        this.radius = radius;
        this.coreRadius = coreRadius;
        this.maxDamage = maxDamage;
        this.minDamage = minDamage;
    }
    /**
     * These setters drop values and getters give false, 0 or null, unlike the game's.
     */
    public void setUseDetailedExplosion(boolean p0) {}
    public void setDetailedExplosionRadius(float p0) {}
    public void setDetailedExplosionFlashDuration(float p0) {}
    public void setDetailedExplosionFlashRadius(float p0) {}
    public void setDetailedExplosionFlashColorCore(Color p0) {}
    public void setDetailedExplosionFlashColorFringe(Color p0) {}
    public void setParticleSpawnRadius(float p0) {}
    public void setDamageType(DamageType damageType) { this.damageType = damageType; }
    public boolean isUseDetailedExplosion() { return false; }
    public float getDetailedExplosionRadius() { return 0; }
    public float getDetailedExplosionFlashDuration() { return 0; }
    public float getDetailedExplosionFlashRadius() { return 0; }
    public Color getDetailedExplosionFlashColorCore() { return null; }
    public Color getDetailedExplosionFlashColorFringe() { return null; }
    public float getParticleSpawnRadius() { return 0; }
    public DamageType getDamageType() { return damageType; }

}
