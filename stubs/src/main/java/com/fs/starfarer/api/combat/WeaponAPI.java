// Stand-in for the game, com.fs.starfarer.api.combat.WeaponAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;
import org.lwjgl.util.vector.Vector2f;

public interface WeaponAPI {
    boolean isDecorative();
    boolean hasAIHint(WeaponAPI.AIHints p0);
    WeaponAPI.WeaponType getType();
    float getRange();
    float getProjectileSpeed();
    Vector2f getLocation();
    void setCurrAngle(float p0);
    float getCurrAngle();
    String getId();
    float getArc();
    WeaponSpecAPI getSpec();
    ShipAPI getShip();
    Vector2f getFirePoint(int p0);
    WeaponAPI.WeaponSize getSize();
    WeaponSlotAPI getSlot();
    SpriteAPI getSprite();
    float getChargeLevel();
    int getAmmo();
    boolean isFiring();
    WeaponSpecAPI getOriginalSpec();
    boolean isBeam();
    boolean isBurstBeam();
    boolean usesAmmo();
    float getAmmoPerSecond();
    WeaponAPI.DerivedWeaponStatsAPI getDerivedStats();
    DamageAPI getDamage();
    boolean isPermanentlyDisabled();
    boolean isDisabled();
    void repair();
    float getArcFacing();
    AmmoTrackerAPI getAmmoTracker();
    float getCooldown();
    void setRemainingCooldownTo(float p0);
    DamageType getDamageType();

    public enum AIHints {
        PD, PD_ONLY;
    }

    public interface DerivedWeaponStatsAPI {
        float getFluxPerDam();
    }

    public enum WeaponSize {
        LARGE, MEDIUM, SMALL;
    }

    public enum WeaponType {
        BALLISTIC, ENERGY, MISSILE, DECORATIVE;
    }
}
