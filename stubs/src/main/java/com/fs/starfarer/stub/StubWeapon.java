// Stand-in for the game engine's own WeaponAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// Fire points come from the spec's fire offsets (hardpoint or turret, by slot), turned with the weapon's angle.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.combat.AmmoTrackerAPI;
import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;
import java.util.List;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class StubWeapon implements WeaponAPI {
    public boolean decorative;
    public WeaponAPI.WeaponType type;
    public float range;
    public float projectileSpeed;
    public Vector2f location = new Vector2f();
    public float currAngle;
    public String id;
    public float arc;
    public WeaponSpecAPI spec;
    public ShipAPI ship;
    public WeaponAPI.WeaponSize size;
    public WeaponSlotAPI slot;
    public SpriteAPI sprite;
    public float chargeLevel;
    public int ammo;
    public boolean firing;
    public WeaponSpecAPI originalSpec;
    public boolean beam;
    public boolean burstBeam;
    public float ammoPerSecond;
    public WeaponAPI.DerivedWeaponStatsAPI derivedStats;
    public DamageAPI damage;
    public boolean permanentlyDisabled;
    public boolean disabled;
    public float arcFacing;
    public AmmoTrackerAPI ammoTracker;
    public float cooldown;
    public DamageType damageType;
    public float cooldownRemaining;
    public java.util.Set<WeaponAPI.AIHints> aiHints = java.util.EnumSet.noneOf(WeaponAPI.AIHints.class);

    @Override
    public boolean isDecorative() {
        return decorative;
    }

    @Override
    public boolean hasAIHint(WeaponAPI.AIHints hint) {
        return aiHints.contains(hint);
    }

    @Override
    public WeaponAPI.WeaponType getType() {
        return type;
    }

    @Override
    public float getRange() {
        return range;
    }

    @Override
    public float getProjectileSpeed() {
        return projectileSpeed;
    }

    @Override
    public Vector2f getLocation() {
        return location;
    }

    @Override
    public void setCurrAngle(float p0) {
        this.currAngle = p0;
    }

    @Override
    public float getCurrAngle() {
        return currAngle;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public float getArc() {
        return arc;
    }

    @Override
    public WeaponSpecAPI getSpec() {
        return spec;
    }

    @Override
    public ShipAPI getShip() {
        return ship;
    }

    @Override
    public Vector2f getFirePoint(int index) {
        List<Vector2f> offsets = spec == null ? null
                : slot != null && slot.isHardpoint() ? spec.getHardpointFireOffsets() : spec.getTurretFireOffsets();
        if (offsets == null || offsets.size() <= index) return new Vector2f(location);
        Vector2f point = VectorUtils.rotate(offsets.get(index), currAngle, null);
        return Vector2f.add(point, location, point);
    }

    @Override
    public WeaponAPI.WeaponSize getSize() {
        return size;
    }

    @Override
    public WeaponSlotAPI getSlot() {
        return slot;
    }

    @Override
    public SpriteAPI getSprite() {
        return sprite;
    }

    @Override
    public float getChargeLevel() {
        return chargeLevel;
    }

    @Override
    public int getAmmo() {
        return ammo;
    }

    @Override
    public boolean isFiring() {
        return firing;
    }

    @Override
    public WeaponSpecAPI getOriginalSpec() {
        return originalSpec;
    }

    @Override
    public boolean isBeam() {
        return beam;
    }

    @Override
    public boolean isBurstBeam() {
        return burstBeam;
    }

    @Override
    public boolean usesAmmo() {
        // In the game a weapon that needs no ammo still has a tracker and reports false here, but
        // this stub decides only by whether ammoTracker was set, so a test must leave it null for
        // such weapons.
        return ammoTracker != null;
    }

    @Override
    public float getAmmoPerSecond() {
        return ammoPerSecond;
    }

    @Override
    public WeaponAPI.DerivedWeaponStatsAPI getDerivedStats() {
        return derivedStats;
    }

    @Override
    public DamageAPI getDamage() {
        return damage;
    }

    @Override
    public boolean isPermanentlyDisabled() {
        return permanentlyDisabled;
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public void repair() {
        disabled = false;
    }

    @Override
    public float getArcFacing() {
        return arcFacing;
    }

    @Override
    public AmmoTrackerAPI getAmmoTracker() {
        return ammoTracker;
    }

    @Override
    public float getCooldown() {
        return cooldown;
    }

    @Override
    public void setRemainingCooldownTo(float cooldownRemaining) {
        this.cooldownRemaining = cooldownRemaining;

    }

    @Override
    public DamageType getDamageType() {
        return damageType;
    }
}
