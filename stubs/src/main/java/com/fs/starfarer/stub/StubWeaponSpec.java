// Stand-in for the game engine's own WeaponSpecAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// The fields after weaponId describe the shot the engine spawns for this weapon id (StubCombatEngine.spawnProjectile).
package com.fs.starfarer.stub;

import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.loading.ProjectileSpecAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

public class StubWeaponSpec implements WeaponSpecAPI {
    public float maxRange;
    public List<Vector2f> hardpointFireOffsets = new ArrayList<>();
    public List<Vector2f> turretFireOffsets = new ArrayList<>();
    public List<Float> turretAngleOffsets = new ArrayList<>();
    public List<Float> hardpointAngleOffsets = new ArrayList<>();
    public List<Float> hiddenAngleOffsets = new ArrayList<>();
    public WeaponAPI.WeaponType type;
    public String weaponId;
    public float ordnancePointCost;
    public String projectileSpecId;
    public ProjectileSpecAPI projectileSpec;
    public float projectileSpeed;
    public float damage;
    public float emp;
    public DamageType damageType;

    @Override
    public float getMaxRange() {
        return maxRange;
    }

    @Override
    public List<Vector2f> getHardpointFireOffsets() {
        return hardpointFireOffsets;
    }

    @Override
    public List<Vector2f> getTurretFireOffsets() {
        return turretFireOffsets;
    }

    @Override
    public List<Float> getTurretAngleOffsets() {
        return turretAngleOffsets;
    }

    @Override
    public List<Float> getHardpointAngleOffsets() {
        return hardpointAngleOffsets;
    }

    @Override
    public List<Float> getHiddenAngleOffsets() {
        return hiddenAngleOffsets;
    }

    @Override
    public WeaponAPI.WeaponType getType() {
        return type;
    }

    @Override
    public String getWeaponId() {
        return weaponId;
    }

    @Override
    public float getOrdnancePointCost(MutableCharacterStatsAPI stats, MutableShipStatsAPI shipStats) {
        // Both stats arguments are ignored and the fixed cost comes back, unlike the game, where
        // character and ship stats can lower a weapon's ordnance point cost.
        return ordnancePointCost;

    }
}
