// Stand-in for the game, com.fs.starfarer.api.combat.DamagingProjectileAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.ProjectileSpecAPI;
import org.lwjgl.util.vector.Vector2f;

public interface DamagingProjectileAPI extends CombatEntityAPI {
    DamageAPI getDamage();
    String getProjectileSpecId();
    ShipAPI getSource();
    ProjectileSpecAPI getProjectileSpec();
    float getEmpAmount();
    float getDamageAmount();
    boolean isFading();
    float getMoveSpeed();
    boolean didDamage();
    WeaponAPI getWeapon();
    float getBaseDamageAmount();
    void setDamageAmount(float p0);
    Vector2f getSpawnLocation();
}
