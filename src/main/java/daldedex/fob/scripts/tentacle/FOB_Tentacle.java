/*
 * Draws one animated tentacle anchored to a decorative weapon slot. A chain of nodes is laid out
 * along the weapon's facing, and each frame the nodes ease toward straight-line targets plus a
 * slowly drifting random bend. render() then turns the chain into a textured triangle strip. A
 * nested animation picks one cell of a 16 by 4 sprite sheet per frame, and its speed depends on
 * how far the tentacle points away from the ship's heading. advance() should run before render()
 * each frame, since it refreshes the anchor position, angle, opacity and node positions that
 * drawing reads.
 */
package daldedex.fob.scripts.tentacle;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.ShieldAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.plugins.FOB_CombatPlugin;

public class FOB_Tentacle {

    /**
     * Width in pixels of the tentacle at sizeMultiplier 1; halfWidth is half of this, scaled by
     * size.
     */
    private static final float TEXTURE_WIDTH = 32F;
    private static final float TEXTURE_HEIGHT = 128F;
    /**
     * Spacing between nodes in pixels; twice this, times the size, gives the segment count, so
     * size 1 gives 16 segments of 8 px, a 128 px tentacle.
     */
    private static final float PIXEL_PER_SEGMENT = 8F;
    /**
     * Scales every node's easing rate; higher values make the chain return to straight sooner.
     */
    private static final float RECOVER_LERP_FACTOR = 6F;

    private final TentacleAnimation animation;

    private WeaponAPI boundWeapon;
    private Vector2f boundLoc;
    private float sizeMultiplier;
    private float angle;
    private float opacity;

    private float texPerSegment;
    private float halfWidth;
    private int segments;
    /**
     * Per-node easing rates, fastest at the base and slowest at the tip, filled by initLerpSpeeds.
     */
    private float[] nodeLerpSpeeds;
    private Color color = Color.white;
    /**
     * Holds segments + 1 world positions, with index 0 at the weapon and each later node 8 px
     * farther out when at rest.
     */
    private Vector2f[] midNodes;

    /**
     * Random wait of 0.2 to 1.2 seconds before a new bend target is drawn.
     */
    private IntervalUtil shiftInterval = new IntervalUtil(0.2F, 1.2F);
    /**
     * The bend goal in degrees lies within -15 to 15; curShiftAngle eases toward it and is added
     * to the weapon angle.
     */
    private float rndTargetShiftAngle = 0F;
    private float curShiftAngle = 0F;

    public FOB_Tentacle(WeaponAPI boundWeapon, float sizeMultiplier) {
        this.boundWeapon = boundWeapon;
        animation = new TentacleAnimation();
        this.sizeMultiplier = sizeMultiplier;
        this.opacity = 0F;
        // Order matters: the anchor position and angle must be read before the nodes are laid out
        // from them, and the lerp speeds need the segment count that initMiddlePoints sets.
        handleBound();
        initMiddlePoints();
        initLerpSpeeds();
    }

    public void advance(CombatEntityAPI source, float amount, FOB_TentacleController.TentConditions condition,
                        float baseOpacity) {

        // A dead ship or an expired source hides the tentacle and skips all updates, so the nodes
        // freeze where they were.
        if ((source instanceof ShipAPI && !((ShipAPI) source).isAlive()) || source.isExpired()) {
            opacity = 0F;
            return;
        } else {
            opacity = baseOpacity;
        }

        // Point the tentacle towards the shield's facing
        if (condition == FOB_TentacleController.TentConditions.SHIELD_ON) {
            ShieldAPI shield = source.getShield();
            // Aims at a point two shield radii out along the shield's facing, then turns the bound
            // weapon toward it, so the handleBound call below picks up the new angle in this same
            // frame.
            Vector2f towardsPoint = MathUtils.getPointOnCircumference(shield.getLocation(),
                    shield.getRadius() * 2, shield.getFacing());
            float towardsAngle = VectorUtils.getAngle(boundWeapon.getLocation(), towardsPoint);
            towardsAngle = MathUtils.clampAngle(towardsAngle);
            boundWeapon.setCurrAngle(towardsAngle);
        }

        handleBound();

        // Frame rate grows with how far the tentacle points from the direction of travel: 60 *
        // (0.4 + diff/180), so 24 fps when aligned, 54 at 90 degrees and 84 when pointing straight
        // back.
        float shipVelAngle = VectorUtils.getFacing(source.getVelocity());
        float angleDiff = Math.abs(MathUtils.getShortestRotation(shipVelAngle, angle));
        float factor = angleDiff / 180F;
        animation.setFrameRate(60F * (0.4F + factor));
        animation.advance(amount);

        advanceMiddlePoints(amount);
    }

    private void handleBound() {
        boundLoc = boundWeapon.getLocation();
        angle = boundWeapon.getCurrAngle();
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void render() {
        if (opacity <= 0.000001F) {
            return;
        }

        glRender(boundLoc);

    }

    private void glRender(Vector2f loc) {
        float x = loc.x;
        float y = loc.y;

        // Debug flag: draws the strip as an untextured wireframe instead of the blended sprite.
        boolean outlineMode = FOB_CombatPlugin.isBorkenDevMode;

        GL11.glPushMatrix();
        // Vertices below are offset by -x, -y, so they are relative to this translation.
        GL11.glTranslatef(x, y, 0F);

        if (outlineMode) {
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_LINE);
        } else {
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            TentacleAnimation.TENTACLE_SHEET.bindTexture();
            GL11.glEnable(GL11.GL_BLEND);
        }

        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Alpha is the colour's alpha times opacity, e.g. 255 * 0.4 = 102; the byte casts keep the
        // low 8 bits, which glColor4ub reads as unsigned, so values above 127 survive.
        GL11.glColor4ub((byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue(),
                (byte) (color.getAlpha() * opacity));

        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);

        // The T coordinate runs from 1 at the base node down by 1/segments per node to 0 at the
        // tip, mapping the full height of the sheet cell onto the chain.
        float texProgress = 1F;
        for (int i = 0; i < segments + 1; i++) {
            Vector2f curNode = midNodes[i];
            float curNodeAngle, lastNodeAngle;

            if (i == 0) {
                // The first node follows the weapon's angle
                curNodeAngle = angle;
                lastNodeAngle = angle;
            } else {
                Vector2f lastNode = midNodes[i - 1];
                // Both angles equal the direction of the segment ending at this node, so the two
                // vertices sit perpendicular to it, halfWidth to each side.
                curNodeAngle = VectorUtils.getAngle(lastNode, curNode);
                lastNodeAngle = curNodeAngle;
            }

            float avgAngle = (lastNodeAngle + curNodeAngle) * 0.5F;
            Vector2f leftV = MathUtils.getPointOnCircumference(curNode, halfWidth, avgAngle + 90F)
                    .translate(-x, -y);
            Vector2f rightV = MathUtils.getPointOnCircumference(curNode, halfWidth, avgAngle - 90F)
                    .translate(-x, -y);

            // Every node uses the same frame index, so one sheet cell spans the whole strip.
            int index = animation.getIndex();

            float s0 = TentacleAnimation.getIndexedTextureS(index, 0F);
            float s1 = TentacleAnimation.getIndexedTextureS(index, 1F);
            float t = TentacleAnimation.getIndexedTextureT(index, texProgress);
            GL11.glTexCoord2f(s0, t);
            GL11.glVertex2f(leftV.x, leftV.y);

            GL11.glTexCoord2f(s1, t);
            GL11.glVertex2f(rightV.x, rightV.y);

            texProgress -= texPerSegment;
            // The clamp keeps float rounding from carrying the last node just below 0.
            if (texProgress < 0F) {
                texProgress = 0F;
            }
        }

        GL11.glEnd();

        if (outlineMode) {
            GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
        }

        GL11.glPopMatrix();
    }

    private void initMiddlePoints() {
        // Example: sizeMultiplier 1.5 gives 24 segments, texPerSegment 1/24 and halfWidth 24; node
        // spacing stays 8 px, so length scales through the segment count. At least one segment is
        // needed, since texPerSegment and the lerp factors divide by segments.
        segments = Math.round(PIXEL_PER_SEGMENT * 2F * sizeMultiplier);
        texPerSegment = 1F / segments;
        halfWidth = TEXTURE_WIDTH * sizeMultiplier * 0.5F;

        midNodes = new Vector2f[segments + 1];

        float angle = Misc.normalizeAngle(this.angle);
        float theta = (float) Math.toRadians(angle);
        float cos = (float) FastTrig.cos(theta);
        float sin = (float) FastTrig.sin(theta);
        float x = boundLoc.x;
        float y = boundLoc.y;

        // Starts as a straight line from the anchor along the weapon angle, with node i at i * 8
        // px.
        for (int i = 0; i < segments + 1; i++) {
            float radius = i * PIXEL_PER_SEGMENT;

            midNodes[i] = new Vector2f(x + cos * radius, y + sin * radius);
        }
    }

    private void advanceMiddlePoints(float amount) {
        shiftInterval.advance(amount);
        if (shiftInterval.intervalElapsed()) {
            rndTargetShiftAngle = MathUtils.getRandomNumberInRange(-15F, 15F);
        }

        // The bend drifts toward its target instead of jumping, so each new random goal becomes a
        // gradual sway.
        curShiftAngle = Misc.approach(curShiftAngle, rndTargetShiftAngle, 5F, 5F, amount);

        // This time we add shift angle to the angle
        float angle = Misc.normalizeAngle(this.angle + curShiftAngle);
        float theta = (float) Math.toRadians(angle);
        float cos = (float) FastTrig.cos(theta);
        float sin = (float) FastTrig.sin(theta);
        float x = boundLoc.x;
        float y = boundLoc.y;

        for (int i = 0; i < segments + 1; i++) {
            Vector2f currentMidPoint = midNodes[i];

            float targetDistance = i * PIXEL_PER_SEGMENT;
            float lerpSpeed = nodeLerpSpeeds[i];
            float targetX = x + cos * targetDistance;
            float targetY = y + sin * targetDistance;
            // Each node eases toward its own spot on the straight, bent line at its own rate with
            // no minimum speed, so the tip lags behind the base and the chain trails when the ship
            // turns or moves.
            float newX = Misc.approach(currentMidPoint.x, targetX, 0F, lerpSpeed, amount);
            float newY = Misc.approach(currentMidPoint.y, targetY, 0F, lerpSpeed, amount);

            currentMidPoint.set(newX, newY);
        }
    }

    private void initLerpSpeeds() {
        nodeLerpSpeeds = new float[segments + 1];
        for (int i = 0; i < segments + 1; i++) {
            // factor goes from 1 at the base to 0 at the tip and is raised to a power between 3
            // and 1.5. With 16 segments, node 0 gets (0.5 + 4.5) * 6 = 30, node 8 gets about (0.5
            // + 4.5 * 0.21) * 6 ≈ 8.7, and the tip gets 0.5 * 6 = 3.
            float factor = (float) (segments - i) / segments;
            factor = (float) Math.pow(factor, 1.5F + 1.5F * factor);

            nodeLerpSpeeds[i] = (0.5F + 4.5F * factor) * RECOVER_LERP_FACTOR;
        }
    }

    /**
     * Frame counter over a sprite sheet of 16 columns by 4 rows, using 60 of its 64 cells.
     */
    public static final class TentacleAnimation {

        public static final int TOTAL_FRAME = 60;
        /**
         * Shared by every tentacle and loaded by the first constructor that finds it null.
         */
        public static SpriteAPI TENTACLE_SHEET;
        private static final int COLUMN_COUNT = 16;
        private static final int ROW_COUNT = 4;
        private int index = 0;
        private float frameRate;
        private float progress = 0F;

        /**
         * Maps a frame's column to an S range, where s from 0 to 1 spans one cell width; e.g.
         * index 37 is column 5, giving 5/16 to 6/16.
         */
        public static float getIndexedTextureS(int index, float s) {
            // X
            int x = index % COLUMN_COUNT;
            return (x + s) / COLUMN_COUNT;
        }

        /**
         * Rows are flipped so frame 0 uses the highest T band; index 37 is sheet row 2, which
         * gives y = 1 and a T range of 0.25 to 0.5 as t goes from 0 to 1.
         */
        public static float getIndexedTextureT(int index, float t) {
            // Y
            int y = ROW_COUNT - (index / COLUMN_COUNT) - 1;
            return (y + t) / ROW_COUNT;
        }

        public TentacleAnimation() {
            setFrameRate(60F);
            // A random start frame between 0 and 59 keeps multiple tentacles out of step.
            index = Math.round((float) Math.random() * (TOTAL_FRAME - 1));

            if (TENTACLE_SHEET == null) {
                initSheetSprite();
            }
        }

        public static void initSheetSprite() {
            TENTACLE_SHEET = Global.getSettings().getSprite("fx", "FOB_tentacle_sheet");
        }

        public void advance(float amount) {
            // Steps at most one frame per call and carries the leftover fraction, so at 60 fps
            // with amount 1/60 it steps one frame per tick.
            progress += amount * getFrameRate();

            if (progress >= 1F) {
                progress -= 1F;
                nextFrame();
            }
        }

        public int getIndex() {
            return index;
        }

        void nextFrame() {
            index++;

            if (index >= TOTAL_FRAME) {
                index = 0;
            }
        }

        private float getFrameRate() {
            return frameRate;
        }

        void setFrameRate(float frameRate) {
            this.frameRate = frameRate;
        }


    }
}
