// Stand-in for the game engine's own DamagingProjectileAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.loading.ProjectileSpecAPI;
import org.lwjgl.util.vector.Vector2f;

public class StubDamagingProjectile extends StubCombatEntity implements DamagingProjectileAPI {
    public DamageAPI damage;
    public String projectileSpecId;
    public ShipAPI source;
    public ProjectileSpecAPI projectileSpec;
    public float empAmount;
    public float damageAmount;
    public boolean fading;
    public float moveSpeed;
    public WeaponAPI weapon;
    public float baseDamageAmount;
    public Vector2f spawnLocation = new Vector2f();
    public boolean didDamage;

    @Override
    public DamageAPI getDamage() {
        return damage;
    }

    @Override
    public String getProjectileSpecId() {
        return projectileSpecId;
    }

    @Override
    public ShipAPI getSource() {
        return source;
    }

    @Override
    public ProjectileSpecAPI getProjectileSpec() {
        return projectileSpec;
    }

    @Override
    public float getEmpAmount() {
        return empAmount;
    }

    @Override
    public float getDamageAmount() {
        return damageAmount;
    }

    @Override
    public boolean isFading() {
        return fading;
    }

    @Override
    public float getMoveSpeed() {
        return moveSpeed;
    }

    @Override
    public boolean didDamage() {
        // Stays false unless set, since nothing here marks a hit, unlike the game.
        return didDamage;
    }

    @Override
    public WeaponAPI getWeapon() {
        return weapon;
    }

    @Override
    public float getBaseDamageAmount() {
        return baseDamageAmount;
    }

    /** Sets the shot's base damage, as the game does (there are no damage modifiers here). */
    @Override

    public void setDamageAmount(float damageAmount) {
        this.damageAmount = damageAmount;
        this.baseDamageAmount = damageAmount;
    }

    @Override
    public Vector2f getSpawnLocation() {
        return spawnLocation;
    }
}
