// Stand-in for the game engine's own CombatEngineAPI: keeps the state the mod sets and reads; draws and simulates nothing.
// startBattle() adds the combat plugins the mod lists under "plugins" in data/config/settings.json; advance(amount)
// plays one frame for the every-frame and layered rendering plugins, the ships' advanceable listeners and the missiles' AI.
// A missile gets its AI from the mods' plugins (pickMissileAI), as in the game.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.campaign.CombatDamageData;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.CombatLayeredRenderingPlugin;
import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EmpArcEntityAPI;
import com.fs.starfarer.api.combat.EveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;
import com.fs.starfarer.api.combat.listeners.CombatListenerManagerAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import com.fs.starfarer.api.loading.WeaponSpecAPI;
import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.lazywizard.lazylib.MathUtils;

import org.lwjgl.util.vector.Vector2f;

public class StubCombatEngine implements CombatEngineAPI {
    public List<ShipAPI> ships = new ArrayList<>();
    public boolean paused;
    public ShipAPI playerShip;
    public MutableStat timeMult = new MutableStat(1f);
    public List<DamagingProjectileAPI> projectiles = new ArrayList<>();
    public float mapWidth;
    public float mapHeight;
    public Map<String,Object> customData = new LinkedHashMap<>();
    public float elapsedInLastFrame;
    public CombatListenerManagerAPI listenerManager = new StubCombatListenerManager();
    public List<EveryFrameCombatPlugin> plugins = new ArrayList<>();
    public List<CombatLayeredRenderingPlugin> layeredPlugins = new ArrayList<>();
    public List<EmpArcEntityAPI> empArcs = new ArrayList<>();

    public float totalElapsedTime;

    /** Sets up a battle: every EveryFrameCombatPlugin class named under "plugins" in data/config/settings.json is added. */
    public void startBattle() throws Exception {
        JSONObject listed = new JSONObject(Files.readString(Path.of("data/config/settings.json"))).getJSONObject("plugins");
        for (String key : listed.keySet()) {
            Object plugin = Class.forName(listed.getString(key)).getDeclaredConstructor().newInstance();
            if (plugin instanceof EveryFrameCombatPlugin) addPlugin((EveryFrameCombatPlugin) plugin);
        }
    }

    /**
     * One frame: unless paused the clock moves on; every plugin advances, then (unless paused) the ships' advanceable
     * listeners, the missiles' AI and the layered rendering plugins (expired ones leave).
     */
    public void advance(float amount) {
        elapsedInLastFrame = amount;
        if (!paused) totalElapsedTime += amount;
        // Plugins always get an empty list of input events here, where the game passes that
        // frame's input.
        for (EveryFrameCombatPlugin plugin : new ArrayList<>(plugins)) plugin.advance(amount, new ArrayList<>());
        if (paused) return;
        // Nothing is moved or collided here, unlike the game, which flies ships and projectiles
        // each frame; only the callbacks below run.
        for (ShipAPI ship : new ArrayList<>(ships)) {
            for (AdvanceableListener listener : ship.getListeners(AdvanceableListener.class)) listener.advance(amount);
        }
        for (DamagingProjectileAPI proj : new ArrayList<>(projectiles)) {
            if (proj instanceof StubMissile && ((StubMissile) proj).missileAI != null) ((StubMissile) proj).missileAI.advance(amount);
        }
        for (CombatLayeredRenderingPlugin plugin : new ArrayList<>(layeredPlugins)) {
            plugin.advance(amount);
            if (plugin.isExpired()) layeredPlugins.remove(plugin);
        }
    }
    public CombatDamageData damageData = new CombatDamageData();
    /** The status lines maintained for the player's ship, by key: {icon, title, data}. */
    public Map<Object, String[]> playerShipStatus = new LinkedHashMap<>();

    @Override
    /** The shot of the weapon spec registered under weaponId in StubSettings (a missile for MISSILE specs, with its spec's flight); null for unknown ids. */
    public CombatEntityAPI spawnProjectile(ShipAPI source, WeaponAPI weapon, String weaponId, Vector2f point, float angle, Vector2f shipVelocity) {
        WeaponSpecAPI found = Global.getSettings().getWeaponSpec(weaponId);
        if (!(found instanceof StubWeaponSpec)) return null;
        StubWeaponSpec spec = (StubWeaponSpec) found;
        StubDamagingProjectile proj = spec.type == WeaponAPI.WeaponType.MISSILE ? new StubMissile() : new StubDamagingProjectile();
        proj.source = source;
        proj.weapon = weapon;
        proj.owner = source != null ? source.getOwner() : 100;
        proj.projectileSpecId = spec.projectileSpecId;
        proj.projectileSpec = spec.projectileSpec;
        proj.location.set(point);
        proj.spawnLocation.set(point);
        proj.facing = angle;
        proj.moveSpeed = spec.projectileSpeed;
        proj.velocity.set(MathUtils.getPointOnCircumference(shipVelocity, spec.projectileSpeed, angle));
        proj.setDamageAmount(spec.damage);
        proj.empAmount = spec.emp;
        StubDamage damage = new StubDamage();
        damage.damage = damage.baseDamage = spec.damage;
        damage.type = spec.damageType;
        proj.damage = damage;
        if (proj instanceof StubMissile) {
            if (spec.projectileSpec instanceof StubProjectileSpec flight) {
                StubMissile missile = (StubMissile) proj;
                missile.maxFlightTime = flight.maxFlightTime;
                missile.acceleration = flight.acceleration;
                missile.maxSpeed = flight.maxSpeed;
                missile.maxTurnRate = flight.maxTurnRate;
            }
            // Each non-null pick overwrites the one before, so the last mod in the list wins
            // whatever its pick's priority, unlike the game, which chooses by priority.
            for (BaseModPlugin mod : ((StubModManager) Global.getSettings().getModManager()).modPlugins) {
                PluginPick<MissileAIPlugin> pick = mod.pickMissileAI((StubMissile) proj, source);
                if (pick != null) ((StubMissile) proj).missileAI = pick.plugin;
            }
        }
        projectiles.add(proj);
        return proj;
    }

    /**
     * The game draws this particle; this stub and the other particle, explosion and floating-text
     * methods below keep nothing.
     */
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
    public void maintainStatusForPlayerShip(Object key, String icon, String title, String data, boolean isDebuff) {
        // isDebuff is dropped and nothing is shown, unlike the game, which displays the status
        // line; the entry is only stored.
        playerShipStatus.put(key, new String[]{icon, title, data});
    }

    @Override
    public CombatEntityAPI addLayeredRenderingPlugin(CombatLayeredRenderingPlugin plugin) {
        StubCombatEntity entity = new StubCombatEntity();
        plugin.init(entity);
        layeredPlugins.add(plugin);
        return entity;
    }

    @Override
    /** A weapon of the spec registered under weaponId in StubSettings, mounted on nothing but owned by ship. */
    public WeaponAPI createFakeWeapon(ShipAPI ship, String weaponId) {
        StubWeapon weapon = new StubWeapon();
        weapon.id = weaponId;
        weapon.ship = ship;
        weapon.spec = Global.getSettings().getWeaponSpec(weaponId);
        return weapon;
    }

    @Override
    public void addPlugin(EveryFrameCombatPlugin plugin) {
        plugin.init(this);
        plugins.add(plugin);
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
    /**
     * Damage to a ship: the armour cell at the point takes it first (times the armour damage taken stat), the rest goes
     * to hull (times the hull damage taken stat). No shields, damage-type factors or EMP.
     */
    public void applyDamage(CombatEntityAPI target, Vector2f point, float damage, DamageType type, float emp,
                            boolean bypassShields, boolean dealsSoftFlux, Object source) {
        if (!(target instanceof ShipAPI)) return;
        ShipAPI ship = (ShipAPI) target;
        float armorMult = ship.getMutableStats().getArmorDamageTakenMult().getModifiedValue();
        float hullMult = ship.getMutableStats().getHullDamageTakenMult().getModifiedValue();
        float left = damage;
        int[] cell = ship.getArmorGrid() == null || point == null ? null : ship.getArmorGrid().getCellAtLocation(point);
        if (cell != null && armorMult > 0f) {
            float armor = ship.getArmorGrid().getArmorValue(cell[0], cell[1]);
            float dealt = Math.min(armor, left * armorMult);
            ship.getArmorGrid().setArmorValue(cell[0], cell[1], armor - dealt);
            left -= dealt / armorMult;
        }
        ship.setHitpoints(Math.max(0f, ship.getHitpoints() - left * hullMult));
    }

    @Override
    public EmpArcEntityAPI spawnEmpArcPierceShields(ShipAPI source, Vector2f point, CombatEntityAPI anchor, CombatEntityAPI target,
                                                    DamageType type, float damage, float emp, float maxRange, String sound,
                                                    float thickness, Color fringe, Color core) {
        StubEmpArcEntity arc = (StubEmpArcEntity) spawnEmpArc(source, point, anchor, target, type, damage, emp, maxRange, sound, thickness, fringe, core);
        arc.piercesShields = true;
        return arc;
    }

    @Override
    public boolean isEntityInPlay(CombatEntityAPI entity) {
        return ships.contains(entity) || projectiles.contains(entity) || empArcs.contains(entity);
    }

    @Override
    public void removeEntity(CombatEntityAPI entity) {
        ships.remove(entity);
        projectiles.remove(entity);
        empArcs.remove(entity);
    }

    @Override
    public void removePlugin(EveryFrameCombatPlugin plugin) {
        plugins.remove(plugin);
    }

    @Override
    public void addFloatingDamageText(Vector2f p0, float p1, Color p2, CombatEntityAPI p3, CombatEntityAPI p4) {
    }

    @Override
    /** The arc is kept in empArcs; its damage lands on the target at once. */
    public EmpArcEntityAPI spawnEmpArc(ShipAPI source, Vector2f point, CombatEntityAPI anchor, CombatEntityAPI target,
                                       DamageType type, float damage, float emp, float maxRange, String sound,
                                       float thickness, Color fringe, Color core) {
        // maxRange, anchor, sound, thickness and colours are ignored: the arc always reaches its
        // target, and nothing is drawn or played, unlike the game.
        StubEmpArcEntity arc = new StubEmpArcEntity();
        arc.location.set(point);
        arc.target = target;
        arc.damageType = type;
        arc.damage = damage;
        arc.emp = emp;
        empArcs.add(arc);
        if (target != null) applyDamage(target, target.getLocation(), damage, type, emp, false, false, source);
        return arc;
    }

    @Override
    public void addSmoothParticle(Vector2f p0, Vector2f p1, float p2, float p3, float p4, float p5, Color p6) {
    }

    @Override
    public float getTotalElapsedTime(boolean includePaused) {
        // includePaused is ignored, so paused frames are never counted even when the caller asks
        // for them.
        return totalElapsedTime;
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
    public EmpArcEntityAPI spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor, float thickness, Color fringe, Color core) {
        // The game draws this arc; here it is not drawn and not added to empArcs, so
        // isEntityInPlay reports false for it.
        return new StubEmpArcEntity();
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
    public EmpArcEntityAPI spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor, float thickness, Color fringe, Color core, EmpArcEntityAPI.EmpArcParams params) {
        // Only drawn in the game: an arc object the caller may style, nothing else.
        return new StubEmpArcEntity();
    }

    @Override
    public void addFloatingText(Vector2f p0, String p1, float p2, Color p3, CombatEntityAPI p4, float p5, float p6) {
    }

    @Override
    public CombatDamageData getDamageData() {
        return damageData;
    }

    @Override
    /** The explosion is a projectile at the point carrying the spec's maximum damage (it is not spread to anything). */
    public DamagingProjectileAPI spawnDamagingExplosion(DamagingExplosionSpec spec, ShipAPI source, Vector2f point) {
        StubDamagingProjectile explosion = new StubDamagingProjectile();
        explosion.source = source;
        explosion.location.set(point);
        explosion.setDamageAmount(spec.maxDamage);
        projectiles.add(explosion);
        return explosion;
    }
}
