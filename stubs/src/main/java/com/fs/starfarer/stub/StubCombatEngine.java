// Stand-in for the game engine's own CombatEngineAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CombatDamageData;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.CombatLayeredRenderingPlugin;
import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EmpArcEntityAPI;
import com.fs.starfarer.api.combat.EveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.CombatListenerManagerAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

public class StubCombatEngine implements CombatEngineAPI {
    public List<ShipAPI> ships = new ArrayList<>();
    public boolean paused;
    public ShipAPI playerShip;
    public MutableStat timeMult;
    public List<DamagingProjectileAPI> projectiles = new ArrayList<>();
    public float mapWidth;
    public float mapHeight;
    public Map<String,Object> customData = new LinkedHashMap<>();
    public float elapsedInLastFrame;
    public CombatListenerManagerAPI listenerManager;
    public CombatDamageData damageData;

    @Override
    public CombatEntityAPI spawnProjectile(ShipAPI p0, WeaponAPI p1, String p2, Vector2f p3, float p4, Vector2f p5) {
        return null;
    }

    @Override
    public void addSmoothParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, Color p5) {
    }

    @Override
    public void addSwirlyNebulaParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, float p5, float p6, Color p7, boolean p8) {
    }

    @Override
    public void applyDamageModifiersToSpawnedProjectileWithNullWeapon(ShipAPI p0, WeaponAPI.WeaponType p1, boolean p2, DamageAPI p3) {
    }

    @Override
    public List<ShipAPI> getShips() {
        return ships;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public ShipAPI getPlayerShip() {
        return playerShip;
    }

    @Override
    public void maintainStatusForPlayerShip(Object p0, String p1, String p2, String p3, boolean p4) {
    }

    @Override
    public CombatEntityAPI addLayeredRenderingPlugin(CombatLayeredRenderingPlugin p0) {
        return null;
    }

    @Override
    public WeaponAPI createFakeWeapon(ShipAPI p0, String p1) {
        return null;
    }

    @Override
    public void addPlugin(EveryFrameCombatPlugin p0) {
    }

    @Override
    public void addHitParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, Color p5) {
    }

    @Override
    public void spawnExplosion(Vector2f p0, Vector2f p1, Color p2, float p3, float p4) {
    }

    @Override
    public void addHitParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, float p5, Color p6) {
    }

    @Override
    public void applyDamage(CombatEntityAPI p0, Vector2f p1, float p2, DamageType p3, float p4, boolean p5, boolean p6, Object p7) {
    }

    @Override
    public EmpArcEntityAPI spawnEmpArcPierceShields(ShipAPI p0, Vector2f p1, CombatEntityAPI p2, CombatEntityAPI p3, DamageType p4, float p5, float p6, float p7, String p8, float p9, Color p10, Color p11) {
        return null;
    }

    @Override
    public boolean isEntityInPlay(CombatEntityAPI p0) {
        return false;
    }

    @Override
    public void removeEntity(CombatEntityAPI p0) {
    }

    @Override
    public void removePlugin(EveryFrameCombatPlugin p0) {
    }

    @Override
    public void addFloatingDamageText(Vector2f p0, float p1, Color p2, CombatEntityAPI p3, CombatEntityAPI p4) {
    }

    @Override
    public EmpArcEntityAPI spawnEmpArc(ShipAPI p0, Vector2f p1, CombatEntityAPI p2, CombatEntityAPI p3, DamageType p4, float p5, float p6, float p7, String p8, float p9, Color p10, Color p11) {
        return null;
    }

    @Override
    public void addSmoothParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, float p5, Color p6) {
    }

    @Override
    public float getTotalElapsedTime(boolean p0) {
        return 0;
    }

    @Override
    public MutableStat getTimeMult() {
        return timeMult;
    }

    @Override
    public List<DamagingProjectileAPI> getProjectiles() {
        return projectiles;
    }

    @Override
    public float getMapWidth() {
        return mapWidth;
    }

    @Override
    public float getMapHeight() {
        return mapHeight;
    }

    @Override
    public Map<String,Object> getCustomData() {
        return customData;
    }

    @Override
    public EmpArcEntityAPI spawnEmpArcVisual(Vector2f p0, CombatEntityAPI p1, Vector2f p2, CombatEntityAPI p3, float p4, Color p5, Color p6) {
        return null;
    }

    @Override
    public float getElapsedInLastFrame() {
        return elapsedInLastFrame;
    }

    @Override
    public CombatListenerManagerAPI getListenerManager() {
        return listenerManager;
    }

    @Override
    public EmpArcEntityAPI spawnEmpArcVisual(Vector2f p0, CombatEntityAPI p1, Vector2f p2, CombatEntityAPI p3, float p4, Color p5, Color p6, EmpArcEntityAPI.EmpArcParams p7) {
        return null;
    }

    @Override
    public void addFloatingText(Vector2f p0, String p1, float p2, Color p3, CombatEntityAPI p4, float p5, float p6) {
    }

    @Override
    public CombatDamageData getDamageData() {
        return damageData;
    }

    @Override
    public DamagingProjectileAPI spawnDamagingExplosion(DamagingExplosionSpec p0, ShipAPI p1, Vector2f p2) {
        return null;
    }
}
