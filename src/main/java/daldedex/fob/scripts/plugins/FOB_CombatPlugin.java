/*
 * Runs per-frame combat effects. It splits the touch-of-Niggurath main shot into a branching tree
 * of projectiles, sweeps the sine repeater barrel angle offsets, and advances phase-checker data
 * on ships. It also draws the player ship's VCE data, and init installs layered renderers,
 * including a watching eye. init must run first: it stores the engine, clears the
 * tracked-projectile map and builds the three repeater records. Until the engine is set, advance
 * and renderInWorldCoords do nothing. Split state lives in a WeakHashMap keyed by projectile, and
 * each whole tree of shots shares one NigSplit counter.
 */
package daldedex.fob.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseCombatLayeredRenderingPlugin;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.glu.Sphere;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicAnim;
import org.magiclib.util.MagicLensFlare;

import daldedex.fob.hullmods.FOB_ExoticOceanVCE;
import daldedex.fob.hullmods.FOB_HoundCoreArray;
import daldedex.fob.scripts.campaign.entity.FOB_StarEye;
import daldedex.fob.scripts.tentacle.FOB_Tentacle;
import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.scripts.utils.fobs.ModSettings;
import daldedex.fob.scripts.weapons.projs.FOB_PlasmoidProjEffect;
import daldedex.fob.shipsystems.scripts.FOB_SoulstitchDriveStats;

public class FOB_CombatPlugin extends BaseEveryFrameCombatPlugin {
    private CombatEngineAPI engine;
    private SineRepeaterWeaponData smallRepeater, mediumRepeater, largeRepeater;
    /**
     * Tracks each live main shot and its split children. Weak keys let entries for projectiles the
     * engine has discarded drop out, and advance also removes entries once their shot leaves play,
     * hits or fades.
     */
    private Map<DamagingProjectileAPI, NiggurathTouchProjData> niggurathTouchProjDataMap = new WeakHashMap<>();

    @Override
    public void advance(float amount, List<InputEventAPI> events) {
        if (engine == null) return;

        // Outside dev mode a paused battle stops all updates. In dev mode the method keeps running
        // while paused, so the toggle key below still registers.
        if (!Global.getSettings().isDevMode() && engine.isPaused()) return;

        if (Global.getSettings().isDevMode()) {
            for (InputEventAPI event : events) {
                if (event.isConsumed()) continue;
                // Each unconsumed down-arrow press flips the shared static isBorkenDevMode flag.
                if (event.isKeyDownEvent() && event.getEventValue() == Keyboard.KEY_DOWN) {
                    isBorkenDevMode = !isBorkenDevMode;
                }
            }
        }

        for (ShipAPI ship : engine.getShips()) {
            // A ship that already carries phase-checker data advances it every frame; a ship
            // without it gets one created only while it is phased.
            FOB_PlasmoidProjEffect.PhaseCheckerForPlasmoid data = FOB_PlasmoidProjEffect.PhaseCheckerForPlasmoid.CREATOR.getWithNull(ship);
            if (data != null) data.advance(ship, amount);
            else if (ship.isPhased()) {
                FOB_PlasmoidProjEffect.PhaseCheckerForPlasmoid.CREATOR.createIfPossible(ship);
            }
        }


        for (DamagingProjectileAPI proj : engine.getProjectiles()) {
            // Only the main shot is seeded here. Split shots use a different spec id and enter the
            // map through the split code below.
            if (!proj.didDamage() && !proj.isFading() && proj.getProjectileSpecId() != null && (proj.getProjectileSpecId().equals("FOB_touchofniggurath_main_shot"))) {
                if (!niggurathTouchProjDataMap.containsKey(proj)) {
                    NiggurathTouchProjData data = new NiggurathTouchProjData(proj, new NigSplit(proj));
                    // The first split delay scales with how far modifiers have stretched the
                    // weapon's range: at 1.2 times spec max range, the first split comes after
                    // 0.24 to 0.36 seconds instead of 0.2 to 0.3.
                    float splitDelayLevel = proj.getWeapon().getRange() / proj.getWeapon().getOriginalSpec().getMaxRange();
                    data.setFirstDelayInterval(splitDelayLevel);
                    // The main shot starts already turned, so it goes straight to its split timer.
                    // As mother, it always splits in two.
                    data.isMotherProj = true;
                    data.isTurned = true;
                    niggurathTouchProjDataMap.put(proj, data);
                }
            }
        }

        Iterator<Map.Entry<DamagingProjectileAPI, NiggurathTouchProjData>> niggurathMapIter = niggurathTouchProjDataMap.entrySet().iterator();
        // Children are collected here and merged after the loop, because adding to the map while
        // iterating its entry set would break the iterator.
        Map<DamagingProjectileAPI, NiggurathTouchProjData> niggurathTouchProjDataMapToAdd = new HashMap<>();
        while (niggurathMapIter.hasNext()) {
            Map.Entry<DamagingProjectileAPI, NiggurathTouchProjData> entry = niggurathMapIter.next();
            DamagingProjectileAPI proj = entry.getKey();
            NiggurathTouchProjData niggurathData = entry.getValue();

            // Parents removed by an earlier split are dropped here on the following frame, once
            // they are no longer in play.
            if (!engine.isEntityInPlay(proj) || proj.didDamage() || proj.isFading()) {
                niggurathMapIter.remove();
                continue;
            }

            niggurathData.advance(amount);
            if (niggurathData.shouldSplit) {
                // The split budget is shared by the whole tree, and each new data object
                // decrements it. Once it reaches zero, a shot that is due to split just flies on
                // with shouldSplit stuck true.
                if (niggurathData.split.remainTimes > 0) {
                    // level falls toward 0 as the budget is spent; for example, 9 of 12 left gives
                    // 0.75. It shrinks the flare size, the sound pitch and volume, and the chance
                    // of a two-way split.
                    float level = (float) niggurathData.split.remainTimes / niggurathData.split.maxRemainTimes;

                    MagicLensFlare.createSharpFlare(
                        engine,
                        proj.getSource(),
                        proj.getLocation(),
                        5f + level * 5f,
                        150f + 150f * level,
                        0f,
                        FRINGE_COLOR,
                        CORE_COLOR
                    );

                    Global.getSoundPlayer()
                        .playSound("FOB_touchofniggurath_split", 0.5f + level * 0.5f, 0.3f + 0.7f * level, proj.getLocation(), new Vector2f());
                    // The two-way chance is 0.5, plus 0.2 per recorded miss, plus 0.5 times level.
                    // For example, level 0.5 with one miss gives 0.95, while level 0.2 with no
                    // miss gives 0.6.
                    boolean splitToTwo = MathUtils.getRandom().nextFloat() < 0.5f + niggurathData.splitMissedTimes * 0.2f + 0.5f * level;
                    splitToTwo |= niggurathData.isMotherProj;
                    if (splitToTwo) {
                        // Both children leave at 45 degrees either side of the parent's heading.
                        // Each later turns back to that heading, which gives two parallel
                        // branches.
                        DamagingProjectileAPI splitProj1 = (DamagingProjectileAPI) engine.spawnProjectile(
                            proj.getSource(),
                            proj.getWeapon(),
                            "FOB_touchofniggurath_split",
                            proj.getLocation(),
                            proj.getFacing() + 45f,
                            null
                        );
                        DamagingProjectileAPI splitProj2 = (DamagingProjectileAPI) engine.spawnProjectile(
                            proj.getSource(),
                            proj.getWeapon(),
                            "FOB_touchofniggurath_split",
                            proj.getLocation(),
                            proj.getFacing() - 45f,
                            null
                        );

                        NiggurathTouchProjData data1 = new NiggurathTouchProjData(splitProj1, niggurathData.split);
                        data1.turnAngle = proj.getFacing();
                        NiggurathTouchProjData data2 = new NiggurathTouchProjData(splitProj2, niggurathData.split);
                        data2.turnAngle = proj.getFacing();

                        // Children carry 60 percent of the parent's base damage, so each
                        // generation weakens: 100 becomes 60, then 36.
                        float baseDamage = proj.getBaseDamageAmount() * 0.6f;
                        splitProj1.setDamageAmount(baseDamage);
                        splitProj2.setDamageAmount(baseDamage);

                        niggurathTouchProjDataMapToAdd.put(splitProj1, data1);
                        niggurathTouchProjDataMapToAdd.put(splitProj2, data2);
                        // A parent that splits in two is removed; its map entry is cleared next
                        // frame.
                        engine.removeEntity(proj);
                    } else {
                        // A single child branches off at random to one side.
                        DamagingProjectileAPI splitProj = (DamagingProjectileAPI) engine.spawnProjectile(
                            proj.getSource(),
                            proj.getWeapon(),
                            "FOB_touchofniggurath_split",
                            proj.getLocation(),
                            proj.getFacing() + (Math.random() < 0.5 ? -45f : 45f),
                            null
                        );
                        NiggurathTouchProjData data = new NiggurathTouchProjData(splitProj, niggurathData.split);
                        // The child starts with one miss counted, which raises its own two-way
                        // chance by 0.2.
                        data.splitMissedTimes++;
                        splitProj.setDamageAmount(proj.getBaseDamageAmount() * 0.6f);
                        data.turnAngle = proj.getFacing();
                        niggurathTouchProjDataMapToAdd.put(splitProj, data);
                        // With an 80 percent chance the parent survives. Clearing isTurned sends
                        // it back through a turn interval toward its unchanged turnAngle before
                        // its split timer runs again. Otherwise it is removed, like a two-way
                        // parent.
                        if (Math.random() < 0.8f) {
                            niggurathData.shouldSplit = false;
                            niggurathData.isTurned = false;
                        } else {
                            engine.removeEntity(proj);
                        }
                    }
                }
            }
        }
        niggurathTouchProjDataMap.putAll(niggurathTouchProjDataMapToAdd);

        // Guards against advance running before init has built the repeater records.
        if (smallRepeater == null || mediumRepeater == null || largeRepeater == null) return;

        smallRepeater.advance(amount);
        mediumRepeater.advance(amount);
        largeRepeater.advance(amount);
    }

    @Override
    public void renderInWorldCoords(ViewportAPI viewport) {
        if (engine == null) return;

        ShipAPI playerShip = engine.getPlayerShip();
        if (playerShip == null) return;

        // Only the player ship's VCE data is drawn, and only when the ship is within 1000 units of
        // the visible area.
        FOB_ExoticOceanVCE.VceData data = FOB_ExoticOceanVCE.VceData.Companion.getCREATOR().getWithNull(playerShip);
        if (data == null) return;
        if (!viewport.isNearViewport(playerShip.getLocation(), 1000f)) return;

        data.render(viewport);
    }

    @Override
    public void init(CombatEngineAPI engine) {
        this.engine = engine;
        // Clearing the map starts each battle with no tracked shots.
        this.niggurathTouchProjDataMap.clear();
        // Every repeater size swings its barrels by up to 10 degrees. The small one oscillates
        // twice as fast, with a speed factor of 12 against 6.
        this.smallRepeater = new SineRepeaterWeaponData(Global.getSettings().getWeaponSpec("FOB_sinerepeater_s"), 10f, 12f);
        this.mediumRepeater = new SineRepeaterWeaponData(Global.getSettings().getWeaponSpec("FOB_sinerepeater_m"), 10f, 6f);
        this.largeRepeater = new SineRepeaterWeaponData(Global.getSettings().getWeaponSpec("FOB_sinerepeater_l"), 10f, 6f);

        // The eye is only installed when the mod setting enables it.
        if (ModSettings.isEyeShownInCombat()) engine.addLayeredRenderingPlugin(new EyeWatchingPlugin());

        engine.addLayeredRenderingPlugin(new FOB_HoundCoreArray.HoundUIRenderPlugin());

        FOB_Tentacle.TentacleAnimation.initSheetSprite();
        FOB_SoulstitchDriveStats.initListener(engine);
    }

    /**
     * Animates a weapon spec's barrel angle offsets. The offsets are written into the lists
     * returned by the spec, so each weapon of that spec reads the same swing.
     */
    private static class SineRepeaterWeaponData {
        WeaponSpecAPI weaponSpec;
        float maxSwing, speedFactor, angleFactor = 0f;

        public SineRepeaterWeaponData(WeaponSpecAPI weaponSpec, float maxSwing, float speedFactor) {
            this.weaponSpec = weaponSpec;
            this.maxSwing = maxSwing;
            this.speedFactor = speedFactor;
        }

        public void advance(float amount) {
            List<Float> turretAngleOffsets = weaponSpec.getTurretAngleOffsets();
            List<Float> hpAngleOffsets = weaponSpec.getHardpointAngleOffsets();
            List<Float> hiddenOffsets = weaponSpec.getHiddenAngleOffsets();

            // The phase comes from total combat time rather than from amount. With speedFactor 12,
            // one full swing cycle takes 2π/12, about 0.52 seconds; with 6, about 1.05 seconds.
            angleFactor = (float) FastTrig.sin(Global.getCombatEngine().getTotalElapsedTime(false) * speedFactor);

            float curAngle = angleFactor * maxSwing;
            // A single-barrel spec gets just the angle. Otherwise barrels 0 and 1 swing as mirrors
            // of each other, for example +7 and -7 degrees, and any further barrels keep their
            // offsets.
            if (turretAngleOffsets.size() == 1) {
                turretAngleOffsets.set(0, curAngle);
                hpAngleOffsets.set(0, curAngle);
                hiddenOffsets.set(0, curAngle);
            } else {
                turretAngleOffsets.set(0, curAngle);
                hpAngleOffsets.set(0, curAngle);
                hiddenOffsets.set(0, curAngle);

                turretAngleOffsets.set(1, -curAngle);
                hpAngleOffsets.set(1, -curAngle);
                hiddenOffsets.set(1, -curAngle);
            }
        }
    }

    /**
     * Holds per-projectile split state. A shot first waits out turnInter and snaps to turnAngle;
     * this step is skipped when isTurned starts true. It then waits out splitInter and raises
     * shouldSplit, which the plugin's advance consumes.
     */
    private static class NiggurathTouchProjData {

        final NigSplit split;
        final DamagingProjectileAPI proj;
        IntervalUtil splitInter = new IntervalUtil(0.05f, 0.15f), turnInter = new IntervalUtil(0.075f, 0.2f);
        float turnAngle;
        boolean isTurned = false, isMotherProj = false;
        boolean shouldSplit = false;
        int splitMissedTimes = 0;

        NiggurathTouchProjData(DamagingProjectileAPI proj, NigSplit split) {
            this.proj = proj;
            this.split = split;
            // Every new data object, the mother's included, uses up one split from the shared
            // budget, so a budget of 12 leaves 11 after the mother.
            this.split.remainTimes--;
        }

        public void advance(float amount) {
            // Once shouldSplit is set, this data freezes until the plugin either removes the shot
            // or clears the flag.
            if (shouldSplit) return;

            if (!isTurned) {
                turnInter.advance(amount);
                if (turnInter.intervalElapsed()) {
                    // Velocity is rebuilt at the same speed along turnAngle, so the turn is
                    // instant and keeps the shot's speed.
                    proj.getVelocity().set(MathUtils.getPointOnCircumference(null, proj.getVelocity().length(), turnAngle));
                    proj.setFacing(turnAngle);
                    isTurned = true;
                }
            } else {
                splitInter.advance(amount);
                if (splitInter.intervalElapsed()) {
                    shouldSplit = true;
                }
            }
        }

        public void setFirstDelayInterval(float delayLevel) {
            splitInter = new IntervalUtil(0.2f * delayLevel, 0.3f * delayLevel);
        }
    }

    /**
     * One NigSplit is shared by a mother shot and all of its descendants. remainTimes starts at a
     * random 12 to 15, and maxRemainTimes keeps that start so level can be computed.
     */
    private static class NigSplit {
        int maxRemainTimes, remainTimes;
        float originDamageAmount;

        NigSplit(DamagingProjectileAPI proj) {
            originDamageAmount = proj.getDamageAmount();
            remainTimes = MathUtils.getRandomNumberInRange(12, 15);
            maxRemainTimes = remainTimes;
        }
    }

    private static final Color FRINGE_COLOR = new Color(100, 255, 255, 50);
    private static final Color CORE_COLOR = new Color(200, 200, 200, 200);

    /**
     * 开发者模式下按下方向键切换
     */
    public static boolean isBorkenDevMode = false;

    /**
     * Draws a scrolling ring texture and a textured sphere eye above planets. The eye fades in
     * when FOB ships outweigh the others in fleet points, and it slowly turns toward a randomly
     * picked ship.
     */
    private class EyeWatchingPlugin extends BaseCombatLayeredRenderingPlugin {
        private ShipAPI pickedShip;
        private Vector2f currentLookAtVector;
        /**
         * A new target is picked every 15 to 25 seconds, and fleet points are recounted every 3
         * seconds.
         */
        private IntervalUtil pickInterval = new IntervalUtil(15, 25), borkenCheckerInterval = new IntervalUtil(3, 3);
        private float lastElapsed = 0f;
        /**
         * 当蚀影舰多于其他舰船时渐变显示眼睛
         */
        private float alphaMult = 0, targetAlphaMult = 0;

        public EyeWatchingPlugin() {
            this.layer = CombatEngineLayers.ABOVE_PLANETS;
            // Forcing the interval makes the first pick happen on the first advance in which the
            // eye is visible.
            this.pickInterval.forceIntervalElapsed();
        }

        @Override
        public float getRenderRadius() {
            // The huge radius keeps the effect from being culled wherever the camera is.
            return 999999f;
        }

        @Override
        public void advance(float amount) {
            // Target picking only runs while the eye is visible. The fleet-point check below runs
            // regardless, so the eye can fade in from hidden.
            if (isEyeEnabled()) {
                pickInterval.advance(amount);

                // A dead, expired or removed target is dropped, and the eye then relaxes toward
                // straight ahead until the next pick.
                if (pickedShip != null) if (!pickedShip.isAlive() || pickedShip.isExpired() || !engine.isEntityInPlay(pickedShip)) {
                    pickedShip = null;
                }
                if (pickInterval.intervalElapsed()) {
                    WeightedRandomPicker<ShipAPI> picker = new WeightedRandomPicker<>();

                    for (ShipAPI ship : engine.getShips()) {
                        if (ship.isAlive()) {
                            float weight = 1f;
                            // FOB ships get half weight, so with one FOB ship and one other ship,
                            // the other is picked two times in three.
                            if (Constants.isFOBShip(ship)) weight = 0.5f;
                            picker.add(ship, weight);
                        }
                    }

                    pickedShip = picker.pick();
                }
            }

            borkenCheckerInterval.advance(amount);

            if (borkenCheckerInterval.intervalElapsed()) {
                float borkenFP = 0f, othersFP = 0f;
                for (ShipAPI ship : engine.getShips()) {
                    if (ship.isAlive()) {
                        if (Constants.isFOBShip(ship)) borkenFP += ship.getHullSpec().getFleetPoints();
                        else othersFP += ship.getHullSpec().getFleetPoints();
                    }
                }

                if (borkenFP > othersFP) {
                    // The excess ratio is capped at 1 and scaled down to at most 0.2. For example,
                    // 300 FP against 200 gives 0.5 × 0.2 = 0.1. With no other live ships the ratio
                    // is infinite, and the min yields the cap of 0.2.
                    targetAlphaMult = Math.min(1f, (borkenFP - othersFP) / othersFP) * 0.2f;
                } else {
                    targetAlphaMult = 0f;
                }
            }

            // Each frame, alpha eases toward the target by a fraction of 0.5 times amount of the
            // gap, so a fade takes several seconds.
            alphaMult = Misc.interpolate(alphaMult, targetAlphaMult, 0.5f * amount);
        }

        public boolean isEyeEnabled() {
            // Below 0.01 the eye counts as hidden, which skips both picking and drawing.
            return alphaMult > 0.01;
        }

        @Override
        public void render(CombatEngineLayers layer, ViewportAPI viewport) {
            if (!isEyeEnabled()) return;

            float elapsed = engine.getTotalElapsedTime(true);
            float llx = viewport.getLLX();
            float lly = viewport.getLLY();
            float w = viewport.getVisibleWidth();
            float h = viewport.getVisibleHeight();

            GL11.glPushMatrix();
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_TEXTURE_2D);

            float mapWidth = engine.getMapWidth(), mapHeight = engine.getMapHeight();
            Vector2f eyeLoc = viewport.getCenter();
            // The eye sits at the view center, shifted by the center's position as a fraction of
            // the map size times the visible width and height. As a result it drifts against the
            // camera as it pans.
            float mapFractionX = eyeLoc.x / mapWidth;
            float mapFractionY = eyeLoc.y / mapHeight;
            eyeLoc.x -= mapFractionX * w;
            eyeLoc.y -= mapFractionY * h;
            GL11.glTranslatef(eyeLoc.x, eyeLoc.y, 0f);

            int segments = 60;
            // Texture s advances 5/60 per segment, so the seamless texture wraps five times around
            // each ring.
            float texPerSegments = 5f / segments;

            SpriteAPI radialSprite = Global.getSettings().getSprite("fx", "FOB_ts_seamless_bg");
            radialSprite.bindTexture();
            // Additive blending.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
            GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
            {
                int layerStep = 20;
                // Texture t scrolls with total time at 0.05 per second, and the 20 rings together
                // span 0.5 in t, so the texture flows radially.
                float texTOffset = elapsed * 0.05f;
                // The rings run from 5 percent of the view height out to the larger of the view
                // width and height, so they reach past the screen edges.
                float innerRadius = h * 0.05f;
                float outerRadius = Math.max(w, h);
                float radiusStep = (outerRadius - innerRadius) / layerStep;
                float texYStep = 0.5f / layerStep;

                float startInnerRadius = innerRadius, startOuterRadius = innerRadius + radiusStep;
                float startInnerTexY = texTOffset, startOuterTexY = texTOffset + texYStep;

                for (int i = 0; i < layerStep; i++) {
                    // Alpha and color follow a smooth curve, from transparent cyan at the inner
                    // ring to red at alphaMult at the outermost edge.
                    float innerAlpha = alphaMult * MagicAnim.smooth((float) i / layerStep);
                    float outerAlpha = alphaMult * MagicAnim.smooth((float) (i + 1) / layerStep);
                    Color innerColor = Misc.interpolateColor(Color.cyan, Color.red, MagicAnim.smooth((float) i / layerStep));
                    Color outerColor = Misc.interpolateColor(Color.cyan, Color.red, MagicAnim.smooth((float) (i + 1) / layerStep));

                    // 61 vertices close each ring; the last one, at 360 degrees, repeats the first
                    // position.
                    for (int j = 0; j <= segments; j++) {
                        float angle = 360f / segments * j;
                        Vector2f innerPoint = MathUtils.getPointOnCircumference(null, startInnerRadius, angle);
                        Vector2f outerPoint = MathUtils.getPointOnCircumference(null, startOuterRadius, angle);
                        float texX = texPerSegments * j;

                        GL11.glColor4ub(
                            (byte) innerColor.getRed(),
                            (byte) innerColor.getGreen(),
                            (byte) innerColor.getBlue(),
                            (byte) (innerAlpha * 255f)
                        );

                        //下边
                        GL11.glTexCoord2f(texX, startInnerTexY);
                        GL11.glVertex2f(innerPoint.x, innerPoint.y);

                        GL11.glColor4ub(
                            (byte) outerColor.getRed(),
                            (byte) outerColor.getGreen(),
                            (byte) outerColor.getBlue(),
                            (byte) (outerAlpha * 255f)
                        );

                        //上边
                        GL11.glTexCoord2f(texX, startOuterTexY);
                        GL11.glVertex2f(outerPoint.x, outerPoint.y);
                    }
                    startInnerRadius += radiusStep;
                    startOuterRadius += radiusStep;
                    startInnerTexY += texYStep;
                    startOuterTexY += texYStep;
                }
            }
            GL11.glEnd();

            //计算眼睛注视舰船的方向
            Vector2f lookAtVector = new Vector2f();
            if (pickedShip != null) {
                float maxLength = 1000f;
                // The vector points from the target to the eye, is clamped to 1000 units and is
                // then divided by 1000. A ship 500 units away yields length 0.5, and anything
                // farther yields 1.
                Vector2f.sub(eyeLoc, pickedShip.getLocation(), lookAtVector);

                float length = lookAtVector.length();
                if (length > maxLength) {
                    lookAtVector.scale(maxLength / length);
                }
                lookAtVector.scale(1 / maxLength);
            }
            // The first frame starts from zero. Later frames move toward the new vector by twice
            // the frame time, capped at 0.2, so a 60 fps frame covers about 3 percent of the gap.
            if (currentLookAtVector == null) {
                currentLookAtVector = new Vector2f();
            } else {
                currentLookAtVector =
                        Misc.interpolateVector(
                                currentLookAtVector,
                                lookAtVector,
                                Math.max(0f, Math.min(0.2f, 2f * (elapsed - lastElapsed)))
                        );
            }

            //渲染眼睛
            GL11.glRotatef(90f, 0f, 0f, 1f);
            // Each component tilts the sphere by up to 20 degrees around its axis, which turns the
            // textured eye toward the target.
            GL11.glRotatef(90f + (currentLookAtVector.x * 20f), 1f, 0f, 0f);
            GL11.glRotatef(-(currentLookAtVector.y * 20f), 0f, 0f, 1f);
            Sphere sphere = new Sphere();
            sphere.setTextureFlag(true);
            // The blend below is standard alpha blending.
            sphere.setDrawStyle(GLU.GLU_FILL);
            sphere.setNormals(GLU.GLU_SMOOTH);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // The radius scales with the view multiplier. baseScaleFactor, its inverse raised to
            // the power 0.1, then lets zoom change the apparent size only slightly.
            float eyeRadius = 300f * viewport.getViewMult();
            Color color = Color.white;
            // Eye alpha is 150 times alphaMult, so at most 30 of 255, since alphaMult tops out at
            // 0.2.
            GL11.glColor4ub(
                    (byte) color.getRed(),
                    (byte) color.getGreen(),
                    (byte) color.getBlue(),
                    (byte) (150f * alphaMult)
            );

            float baseScaleFactor = (float) Math.pow((1f / viewport.getViewMult()), 0.1f);
            // Adds a 3 percent cosine pulse on top of the zoom scale.
            float scaleFactor = baseScaleFactor * ((float) (1f + 0.03f * FastTrig.cos(elapsed * 2f + 0.17f)));
            GL11.glScalef(scaleFactor, scaleFactor, scaleFactor);
            FOB_StarEye.eyeSprite.bindTexture();
            sphere.draw(eyeRadius, 64, 64);

            // Ring alpha flickers by 20 percent around 200 times alphaMult.
            GL11.glColor4ub(
                    (byte) color.getRed(),
                    (byte) color.getGreen(),
                    (byte) color.getBlue(),
                    (byte) (200f * alphaMult * (1f + FastTrig.sin(elapsed * 3f) * 0.2f))
            );
            // glScalef compounds with the earlier scale, so dividing by it first leaves the ring
            // at baseScaleFactor times a sine pulse. That pulse runs a quarter cycle off the eye's
            // cosine pulse, and the same sphere is redrawn with the ring texture.
            scaleFactor = 1f / scaleFactor * baseScaleFactor * ((float) (1f + 0.03f * FastTrig.sin(elapsed * 2f + 0.17f)));
            GL11.glScalef(scaleFactor, scaleFactor, scaleFactor);
            FOB_StarEye.ringSprite.bindTexture();
            sphere.draw(eyeRadius, 64, 64);

            // Restores the matrix pushed before the ring pass, which undoes the translation,
            // rotations and scales.
            GL11.glPopMatrix();

            // The stored time feeds the next frame's smoothing step.
            lastElapsed = elapsed;
        }
    }
}
