// Stand-in for the game, com.fs.starfarer.api.loading.DamagingExplosionSpec: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.DamageType;
import java.awt.Color;

public class DamagingExplosionSpec implements Cloneable {
    public DamagingExplosionSpec(float p0, float p1, float p2, float p3, float p4, CollisionClass p5, CollisionClass p6, float p7, float p8, float p9, int p10, Color p11, Color p12) {
    }
    public void setUseDetailedExplosion(boolean p0) {}
    public void setDetailedExplosionRadius(float p0) {}
    public void setDetailedExplosionFlashDuration(float p0) {}
    public void setDetailedExplosionFlashRadius(float p0) {}
    public void setDetailedExplosionFlashColorCore(Color p0) {}
    public void setDetailedExplosionFlashColorFringe(Color p0) {}
    public void setParticleSpawnRadius(float p0) {}
    public void setDamageType(DamageType p0) {}
    public boolean isUseDetailedExplosion() { return false; }
    public float getDetailedExplosionRadius() { return 0; }
    public float getDetailedExplosionFlashDuration() { return 0; }
    public float getDetailedExplosionFlashRadius() { return 0; }
    public Color getDetailedExplosionFlashColorCore() { return null; }
    public Color getDetailedExplosionFlashColorFringe() { return null; }
    public float getParticleSpawnRadius() { return 0; }
    public DamageType getDamageType() { return null; }
}
