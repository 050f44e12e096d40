/*
 * Runs the mod's combat plugins on an ArcCountingEngine. After startBattle has added them, each
 * engine.advance runs them frame by frame. The tests read back what the plugins leave in the
 * engine (plugins, layered render plugins, listeners, projectiles and arc counts) and in
 * FOB_LocalData. The showEyeInCombat setting comes from FOB_SETTINGS.ini in a temporary mod
 * folder, so setUp loads it as shown before every test, and the eye-off test reloads it before the
 * battle starts. The ship helper registers each ship in engine.ships, so any plugin that scans the
 * engine's ships will find it.
 */
package daldedex.fob.scripts.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.EmpArcEntityAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.stub.*;
import daldedex.fob.hullmods.FOB_ExoticOceanVCE;
import daldedex.fob.scripts.tentacle.FOB_TentacleController;
import daldedex.fob.scripts.utils.fobs.ModSettings;
import daldedex.fob.utils.data.combat.CustomDataCreator;
import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.util.vector.Vector2f;

/** The combat plugins the mod lists in data/config/settings.json, started with a battle and run frame by frame. */
class FOB_CombatPluginsTest {
    /**
     * JUnit creates a new temporary folder for each test, and it serves as the mod folder while
     * the settings file is being loaded.
     */
    @TempDir
    Path modFolder;
    ArcCountingEngine engine;
    StubSettings settings;

    /** Counts the lightning arcs drawn (the game would draw them). */
    static class ArcCountingEngine extends StubCombatEngine {
        /**
         * The count starts at 0 for each engine, because setUp creates a new engine for every
         * test.
         */
        int arcs;

        @Override
        public EmpArcEntityAPI spawnEmpArcVisual(Vector2f from, CombatEntityAPI fromAnchor, Vector2f to, CombatEntityAPI toAnchor, float thickness, Color fringe, Color core) {
            arcs++;
            // Still delegates to the stub, so callers get the same entity as they would without
            // the counting.
            return super.spawnEmpArcVisual(from, fromAnchor, to, toAnchor, thickness, fringe, core);
        }
    }

    @BeforeEach
    void setUp() throws Exception {
        StubGame.start();
        Global.setCombatEngine(engine = new ArcCountingEngine());
        settings = (StubSettings) Global.getSettings();
        eyeInCombat(true);
    }

    /**
     * Points the settings at the temporary folder only while ModSettings.load reads the ini file,
     * then restores the previous folder so other lookups are unaffected.
     */
    void eyeInCombat(boolean shown) throws Exception {
        java.io.File mod = settings.modFolder;
        settings.modFolder = modFolder.toFile();
        Files.writeString(modFolder.resolve("FOB_SETTINGS.ini"), "{\"showEyeInCombat\": " + shown + "}");
        ModSettings.load();
        settings.modFolder = mod;
    }

    Set<String> layered() {
        // Compared by simple class name, because the classes of some layered plugins aren't
        // referenced here.
        return engine.layeredPlugins.stream().map(p -> p.getClass().getSimpleName()).collect(Collectors.toSet());
    }

    @Test
    void battleStartsTheListedPluginsAndTheCombatPluginSetsUp() throws Exception {
        engine.startBattle();
        Set<Class<?>> started = engine.plugins.stream().map(Object::getClass).collect(Collectors.toSet());
        // Exactly these five plugins start, with nothing extra.
        assertEquals(Set.of(FOB_CombatPlugin.class, FOB_LocalData.class, FOB_AimingTrailPlugin.class,
                FOB_ChainedLightningPlugin.class, FOB_TentaclePlugin.class), started);

        StubCombatListenerManager listeners = (StubCombatListenerManager) engine.getListenerManager();
        // Only one combat listener is registered.
        assertEquals(1, listeners.listeners.size());
        assertEquals("SoulstitchDriveDamageListener", listeners.listeners.get(0).getClass().getSimpleName());
        assertTrue(layered().contains("EyeWatchingPlugin"));
        assertTrue(layered().contains("HoundUIRenderPlugin"));

        // The sine repeater barrels swing with battle time: 10 * sin(t * 12) for the small one.
        for (int frame = 0; frame < 5; frame++) engine.advance(0.02f);
        float small = settings.getWeaponSpec("FOB_sinerepeater_s").getTurretAngleOffsets().get(0);
        // Five frames of 0.02 give t = 0.1, so the small barrel's offset is 10 x sin(1.2).
        assertEquals(10f * (float) Math.sin(0.1 * 12), small, 1e-3f);
        engine.paused = true;
        engine.advance(0.02f);
        // A paused frame doesn't move battle time, so the offset stays where it was.
        assertEquals(small, settings.getWeaponSpec("FOB_sinerepeater_s").getTurretAngleOffsets().get(0), 1e-6f);
    }

    @Test
    void vceStreamsAreDrawnOnlyNearTheView() throws Exception {
        engine.startBattle();
        StubShip player = ship("FOB_vce");
        engine.playerShip = player;
        // Runs the hullmod for one frame before rendering.
        new FOB_ExoticOceanVCE().advanceInCombat(player, 0.1f);
        StubViewport viewport = new StubViewport();
        // A view whose lower-left corner is at 1500,1500 and which is 500 wide and 500 tall:
        // rendering this view reaches no drawing, so it doesn't throw.
        viewport.lLX = viewport.lLY = 1500f;
        viewport.visibleWidth = viewport.visibleHeight = 500f;
        FOB_CombatPlugin plugin = (FOB_CombatPlugin) engine.plugins.stream().filter(p -> p instanceof FOB_CombatPlugin).findFirst().get();
        plugin.renderInWorldCoords(viewport);
        // With the corner moved to 900,900, the view is close enough to the ship that the streams
        // are drawn.
        viewport.lLX = viewport.lLY = 900f;
        // Drawing needs GL, which is not here: reaching it shows the streams are drawn.
        assertThrows(LinkageError.class, () -> plugin.renderInWorldCoords(viewport));
    }

    @Test
    void watchingEyeIsNotQueuedWhenTurnedOff() throws Exception {
        // The setting is reloaded as false before the battle, because it must be loaded before the
        // plugins are queued.
        eyeInCombat(false);
        engine.startBattle();
        assertFalse(layered().contains("EyeWatchingPlugin"));
        // The hound UI renderer doesn't depend on this setting.
        assertTrue(layered().contains("HoundUIRenderPlugin"));
    }

    @Test
    void queuedAimingTrailAdvancesAndLeavesTheList() throws Exception {
        engine.startBattle();
        Vector2f start = new Vector2f(0, 0);
        FOB_AimingTrailPlugin.addAimingTrail(new FOB_AimingTrailPlugin.AimingTrail(null,
                start, new Vector2f(200, 0), 1000f, 360f, 0f,
                null, 0f, 1f, 1f, 10f, 5f, Color.white, Color.red));
        engine.paused = true;
        engine.advance(0.05f);
        // A paused frame leaves the trail in the list.
        assertEquals(1, FOB_LocalData.getCurrentLocalData().aimingTrails.size(), "paused: the trail waits");
        engine.paused = false;
        engine.advance(0.05f);
        // After one unpaused 0.05 frame, the trail is still queued.
        assertEquals(1, FOB_LocalData.getCurrentLocalData().aimingTrails.size());
        engine.advance(0.05f);
        // The second unpaused frame finishes the trail, and it is removed from the list.
        assertTrue(FOB_LocalData.getCurrentLocalData().aimingTrails.isEmpty());
        assertEquals(0f, start.x, "the caller's start point stays");
    }

    @Test
    void linkedAimingTrailDriftsWithItsShipsVelocity() {
        StubShip ship = ship("FOB_migo");
        ship.velocity.set(300f, 0f);
        FOB_AimingTrailPlugin.AimingTrail trail = new FOB_AimingTrailPlugin.AimingTrail(ship,
                new Vector2f(0, 0), new Vector2f(0, 400), 100f, 0f, 90f,
                null, 0f, 1f, 1f, 10f, 5f, Color.white, Color.red);
        // The trail is linked to the ship, so each advance adds the ship's velocity times dt to
        // its own motion.
        trail.advance(0.1f);
        // 10 forward along 90 degrees, and 300 * 0.1 along with the ship.
        assertEquals(30f, trail.trailEntity.getLocation().x, 1e-3f);
        assertEquals(10f, trail.trailEntity.getLocation().y, 1e-3f);
    }

    @Test
    void twoAnonymousDataCreatorsKeepTheirOwnDataOnOneShip() {
        StubShip ship = ship("FOB_migo");
        CustomDataCreator<String, ShipAPI> names = new CustomDataCreator<String, ShipAPI>() {
            public String create(ShipAPI entity) { return "name"; }
        };
        CustomDataCreator<Integer, ShipAPI> counts = new CustomDataCreator<Integer, ShipAPI>() {
            public Integer create(ShipAPI entity) { return 3; }
        };
        assertEquals("name", names.get(ship));
        assertEquals(3, counts.get(ship));
        // The third call still returns "name", so the Integer creator's data didn't overwrite the
        // String creator's data on the same ship.
        assertEquals("name", names.get(ship));
    }

    @Test
    void chainedLightningDrawsItsSegmentsThenEnds() throws Exception {
        engine.startBattle();
        FOB_ChainedLightningPlugin.addChainedLightning(null, new Vector2f(), 0f, 10f, 20f, 5f, 10f,
                3, new IntervalUtil(0.1f, 0.1f), 5f, Color.cyan, Color.white);
        for (int frame = 0; frame < 6; frame++) engine.advance(0.1f);
        // Six frames of 0.1 produce exactly three arcs, so the lightning stops after its last
        // segment.
        assertEquals(3, engine.arcs);
    }

    @Test
    void eachFobShipGetsOneTentacleControllerWhoseTentaclesFollowTheShield() throws Exception {
        // Only the FOB hull should get a tentacle controller, and "hound" should not.
        StubShip fob = ship("FOB_migo"), other = ship("hound");
        StubWeapon tentacle = new StubWeapon();
        tentacle.id = "FOB_tentacle";
        tentacle.type = WeaponAPI.WeaponType.DECORATIVE;
        tentacle.arc = 120f;
        // The tentacle mount sits 20 units behind the ship's centre.
        tentacle.location.set(0, -20);
        fob.allWeapons.add(tentacle);
        StubShield shield = new StubShield();
        shield.on = true;
        shield.radius = 100f;
        shield.facing = 90f;
        fob.shield = shield;

        engine.startBattle();
        for (int frame = 0; frame < 3; frame++) engine.advance(0.05f);
        // Exactly one controller is queued for the FOB ship, despite several frames.
        assertEquals(1, engine.layeredPlugins.stream().filter(p -> p instanceof FOB_TentacleController).count());
        assertNotNull(FOB_TentacleController.CREATOR.getWithNull(fob));
        assertNull(FOB_TentacleController.CREATOR.getWithNull(other));
        // With the shield facing 90, the tentacle ends up pointing at 90 after three frames.
        assertEquals(90f, tentacle.getCurrAngle(), 1e-3f);

        shield.facing = 180f;
        engine.advance(0.05f);
        // Aimed at the point 200 out along the shield facing: (-200, 0) seen from (0, -20).
        assertEquals(180f - (float) Math.toDegrees(Math.atan2(20, 200)), tentacle.getCurrAngle(), 1e-2f);
    }

    /**
     * Builds a live ship whose id equals its hull id, with 1000 of 1000 hitpoints, and adds it to
     * engine.ships.
     */
    StubShip ship(String hullId) {
        StubShip ship = new StubShip();
        ship.id = hullId;
        ship.alive = true;
        ship.collisionRadius = 50f;
        ship.maxHitpoints = ship.hitpoints = 1000f;
        StubShipHullSpec spec = new StubShipHullSpec();
        spec.hullId = hullId;
        ship.hullSpec = spec;
        engine.ships.add(ship);
        return ship;
    }
}
