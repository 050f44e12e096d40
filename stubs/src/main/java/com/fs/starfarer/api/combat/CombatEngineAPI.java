// Stand-in for the game, com.fs.starfarer.api.combat.CombatEngineAPI: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.campaign.CombatDamageData;
import com.fs.starfarer.api.combat.listeners.CombatListenerManagerAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import java.awt.Color;
import java.util.List;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

public interface CombatEngineAPI {
    CombatEntityAPI spawnProjectile(ShipAPI p0, WeaponAPI p1, String p2, Vector2f p3, float p4, Vector2f p5);
    void addSmoothParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, Color p5);
    void addSwirlyNebulaParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, float p5, float p6, Color p7, boolean p8);
    void applyDamageModifiersToSpawnedProjectileWithNullWeapon(ShipAPI p0, WeaponAPI.WeaponType p1, boolean p2, DamageAPI p3);
    List<ShipAPI> getShips();
    boolean isPaused();
    ShipAPI getPlayerShip();
    void maintainStatusForPlayerShip(Object p0, String p1, String p2, String p3, boolean p4);
    CombatEntityAPI addLayeredRenderingPlugin(CombatLayeredRenderingPlugin p0);
    WeaponAPI createFakeWeapon(ShipAPI p0, String p1);
    void addPlugin(EveryFrameCombatPlugin p0);
    void addHitParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, Color p5);
    void spawnExplosion(Vector2f p0, Vector2f p1, Color p2, float p3, float p4);
    void addHitParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, float p5, Color p6);
    void applyDamage(CombatEntityAPI p0, Vector2f p1, float p2, DamageType p3, float p4, boolean p5, boolean p6, Object p7);
    EmpArcEntityAPI spawnEmpArcPierceShields(ShipAPI p0, Vector2f p1, CombatEntityAPI p2, CombatEntityAPI p3, DamageType p4, float p5, float p6, float p7, String p8, float p9, Color p10, Color p11);
    boolean isEntityInPlay(CombatEntityAPI p0);
    void removeEntity(CombatEntityAPI p0);
    void removePlugin(EveryFrameCombatPlugin p0);
    void addFloatingDamageText(Vector2f p0, float p1, Color p2, CombatEntityAPI p3, CombatEntityAPI p4);
    EmpArcEntityAPI spawnEmpArc(ShipAPI p0, Vector2f p1, CombatEntityAPI p2, CombatEntityAPI p3, DamageType p4, float p5, float p6, float p7, String p8, float p9, Color p10, Color p11);
    void addSmoothParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, float p5, Color p6);
    float getTotalElapsedTime(boolean p0);
    MutableStat getTimeMult();
    List<DamagingProjectileAPI> getProjectiles();
    float getMapWidth();
    float getMapHeight();
    Map<String,Object> getCustomData();
    EmpArcEntityAPI spawnEmpArcVisual(Vector2f p0, CombatEntityAPI p1, Vector2f p2, CombatEntityAPI p3, float p4, Color p5, Color p6);
    float getElapsedInLastFrame();
    CombatListenerManagerAPI getListenerManager();
    EmpArcEntityAPI spawnEmpArcVisual(Vector2f p0, CombatEntityAPI p1, Vector2f p2, CombatEntityAPI p3, float p4, Color p5, Color p6, EmpArcEntityAPI.EmpArcParams p7);
    void addFloatingText(Vector2f p0, String p1, float p2, Color p3, CombatEntityAPI p4, float p5, float p6);
    CombatDamageData getDamageData();
    DamagingProjectileAPI spawnDamagingExplosion(DamagingExplosionSpec p0, ShipAPI p1, Vector2f p2);
}
