/*
 * Campaign entity that draws a textured sphere which turns to face the player fleet and fades in
 * when the fleet comes within 2550 units. A screen shader, music suppression and a looping sound
 * all follow the same opacity. advance picks new angle, tilt and opacity targets on a random 0.8
 * to 1.6 second interval and eases the current values toward them every frame, and render reads
 * only the current values. The static sprites must be loaded through loadEyeSprites before render
 * runs. readResolve also attaches one FOB_StarEyeImpact script to the entity.
 */
package daldedex.fob.scripts.campaign.entity;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignEngineLayers;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CustomEntitySpecAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.combat.ViewportAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.impl.campaign.BaseCustomEntityPlugin;
import com.fs.starfarer.api.ui.HintPanelAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.glu.Sphere;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicAnim;

import daldedex.fob.FOBModPlugin;
import daldedex.fob.scripts.shaders.FOB_SpecialShader;
import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.scripts.utils.fobs.FOB_Misc;

public class FOB_StarEye extends BaseCustomEntityPlugin {
    /**
     * Package-visible so that FOB_StarEyeImpact applies its effects over the same range.
     */
    static final float TRIGGER_DISTANCE = 2550f;
    /**
     * At or beyond this distance the base tilt level is 1; the value is also returned as the
     * render range.
     */
    private static final float MAX_DISTANCE = 8000f;

    public static SpriteAPI eyeSprite;
    public static SpriteAPI ringSprite;

    // mark variables are inited
    transient boolean isInit = false;

    /**
     * advance eases these current values toward the targets each frame; all of them are transient
     * and rebuilt by readResolve.
     */
    private transient float currentAngle;
    private transient float currentAngleLevel;
    private transient float currentOpacity;
    private transient float currentRingOpacity;

    private transient float targetAngle;
    private transient float targetAngleLevel;
    private transient float targetOpacity;

    private transient float elapsed;
    /**
     * Gives a random 0.8 to 1.6 second period between retargets; it advances with raw frame time,
     * not game days.
     */
    private transient IntervalUtil randomInterval;

    private transient FOB_SpecialShader shader;

    public static void loadEyeSprites() {
        eyeSprite = Global.getSettings().getSprite("planet", "FOB_eye_core");
        ringSprite = Global.getSettings().getSprite("planet", "FOB_eye_glow");
    }

    @Override
    public void init(SectorEntityToken entity, Object pluginParams) {
        super.init(entity, pluginParams);
        // readResolve also serves as the initializer for a newly created entity, since it
        // otherwise runs only when a save is loaded.
        readResolve();
    }

    private Object readResolve() {
        currentAngle = 0f;
        currentAngleLevel = 1f;
        currentOpacity = 0f;
        currentRingOpacity = 0f;

        targetAngle = 0f;
        targetAngleLevel = 1f;
        randomInterval = new IntervalUtil(0.8f, 1.6f);
        targetOpacity = 0f;

        // The shared shader instance from the mod plugin; render skips it when it is null.
        shader = FOBModPlugin.EYE_SHADER;

        elapsed = 0f;

        isInit = true;
        // Guarded by class, so repeated readResolve calls from init, save loads or advance never
        // add a second impact script.
        if (!entity.hasScriptOfClass(FOB_StarEyeImpact.class)) {
            entity.addScript(new FOB_StarEyeImpact(entity));
        }
        return this;
    }

    @Override
    public void advance(float amount) {
        // While the player is in another location nothing advances, so the eased values and the
        // shader state keep their last values.
        if (!entity.isInCurrentLocation()) return;
        // isInit is transient and reads false after deserialization, so this initializes the
        // fields if readResolve has not run.
        if (!isInit) readResolve();

        elapsed += amount;

        randomInterval.advance(amount);
        if (randomInterval.intervalElapsed()) {
            CustomEntitySpecAPI spec = entity.getCustomEntitySpec();
            // Returning here also skips the per-frame easing below for this frame.
            if (spec == null) return;

            CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
            if (!playerFleet.isInCurrentLocation()) return;

            // Resets any NaN current value to 0 before new targets are computed, so a bad value
            // cannot persist.
            checkVariables();

            Vector2f loc = entity.getLocation();

            float towardsPlayerAngle = VectorUtils.getAngle(loc, playerFleet.getLocation());
            float towardsPlayerDistance = MathUtils.getDistance(loc, playerFleet.getLocation());

            float level = 1f;
            if (towardsPlayerDistance < MAX_DISTANCE) {
                // The tilt level is distance divided by 8000, so 2000 units gives 0.25.
                level = towardsPlayerDistance / MAX_DISTANCE;
            }

            targetAngle = towardsPlayerAngle + MathUtils.getRandomNumberInRange(-4f, 4f);
            targetAngle = MathUtils.clampAngle(targetAngle);
            // Unwraps the target past 360 or below 0 so the lerp takes the short way, e.g. current
            // 350 and target 10 becomes 370, and current 10 and target 350 becomes -10.
            if (Math.abs(targetAngle - currentAngle) > 180f && targetAngle < currentAngle) {
                targetAngle += 360f;
            } else if (targetAngle - currentAngle > 180f) {
                targetAngle -= 360f;
            }

            // The jitter of -0.15 to +0.05 biases the tilt downward before it is clamped to 0 to
            // 1.
            targetAngleLevel = level + MathUtils.getRandomNumberInRange(-0.15f, 0.05f);
            targetAngleLevel = Math.min(1f, targetAngleLevel);
            targetAngleLevel = Math.max(0f, targetAngleLevel);

            // show when approach
            if (towardsPlayerDistance > TRIGGER_DISTANCE) {
                // Out of trigger range, a tilt target of 2 bypasses the clamp, so render's 10 + 75
                // × level heads for 160 degrees, against at most 85 within range.
                targetAngleLevel = 2f;
                targetOpacity = 0f;
            } else {
                targetOpacity = 1f;
            }
        }

        // The factor passed to lerp is frame time × 2, so a 1/60 s frame gives about 0.033;
        // opacity uses 0.4 of that factor.
        float lerpLevel = 2f;

        currentAngle = FOB_Misc.lerp(amount * lerpLevel,
                currentAngle,
                targetAngle);

        currentAngleLevel = FOB_Misc.lerp(amount * lerpLevel,
                currentAngleLevel,
                targetAngleLevel);

        currentOpacity = FOB_Misc.lerp(amount * lerpLevel * 0.4f,
                currentOpacity,
                targetOpacity);

        // Above 0.01 opacity, the shader gets 40 percent of the opacity, music is suppressed by
        // the opacity and the loop plays at that volume. Otherwise the shader is switched off and
        // suppression is cleared.
        if (currentOpacity > 0.01) {
            FOB_SpecialShader.setActive(true, currentOpacity * 0.4f, elapsed);
            Global.getSector().getCampaignUI().suppressMusic(currentOpacity);
            Global.getSoundPlayer().playUILoop("FOB_talking", 1f, currentOpacity);
        } else {
            FOB_SpecialShader.setActive(false, 0f, 0f);
            Global.getSector().getCampaignUI().suppressMusic(0f);
        }

        // The ring glow cycles every 4 seconds of elapsed frame time. progress ramps from 0 to 1
        // over the first 2 seconds and back to 0 over the next 2, so 3 s gives 1 - 1/2 = 0.5,
        // which is then smoothed.
        float progress = elapsed % 4f; // 4 s / loop
        float middle = 2f;
        if (progress < middle) {
            progress /= middle;
        } else {
            progress = 1f - (progress - middle) / 2;
        }
        progress = MagicAnim.smooth(progress);
        // The glow peaks at half of the eye's opacity.
        currentRingOpacity = progress * currentOpacity * 0.5f;
    }

    private void checkVariables() {
        // Only the current values are checked, because the targets are recomputed right after from
        // fresh inputs.
        if (Float.isNaN(currentAngle)) {
            currentAngle = 0;
        }
        if (Float.isNaN(currentAngleLevel)) {
            currentAngleLevel = 0;
        }
        if (Float.isNaN(currentOpacity)) {
            currentOpacity = 0;
        }
        if (Float.isNaN(currentRingOpacity)) {
            currentRingOpacity = 0;
        }
    }

    private void makeCloseHint() {
        HintPanelAPI hintPanel = Global.getSector().getCampaignUI().getHintPanel();
        if (hintPanel != null) {
            hintPanel.setHint(0,
                    Constants.i18n_campaign.get("theEyeOfCthlusas_watch0"));
        }
    }

    private void makeTriggerHint() {
        HintPanelAPI hintPanel = Global.getSector().getCampaignUI().getHintPanel();
        if (hintPanel != null) {
            // inputted string contains %s
            hintPanel.setHint(0, "%s", false, Misc.getNegativeHighlightColor(),
                    Constants.i18n_campaign.get("theEyeOfCthlusas_watch1"));
        }
    }

    private void clearHint() {
        HintPanelAPI hintPanel = Global.getSector().getCampaignUI().getHintPanel();
        if (hintPanel != null && hintPanel.hasHint(0)) {
            hintPanel.fadeOutHint(0);
        }
    }

    @Override
    public float getRenderRange() {
        // fake, this is just used for render culling
        return MAX_DISTANCE;
    }

    @Override
    public void render(CampaignEngineLayers layer, ViewportAPI viewport) {
        CustomEntitySpecAPI spec = entity.getCustomEntitySpec();
        if (spec == null) return;

        // Below 0.01 opacity nothing is drawn, the same threshold at which advance switches the
        // shader off.
        if (currentOpacity < 0.01) return;

        Vector2f loc = entity.getLocation();
        GL11.glPushMatrix();
        GL11.glTranslatef(loc.x, loc.y, 0.01f);
        // adjust rotation angle
        GL11.glRotatef(currentAngle + 90f, 0f, 0f, 1f);
        // Tilts about the X axis by 10 + 75 × level: level 0 gives 10 degrees, 1 gives 85, and the
        // out-of-range target 2 gives 160.
        GL11.glRotatef(10f + 75f * currentAngleLevel, 1f, 0f, 0f);

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Sphere sphere = new Sphere();
        sphere.setTextureFlag(true);
        sphere.setDrawStyle(GLU.GLU_FILL);
        sphere.setNormals(GLU.GLU_SMOOTH);

        // The core alpha is 255 × viewport alpha × opacity, so 1 × 0.5 gives 127.
        GL11.glColor4ub((byte) 255, (byte) 255, (byte) 255,
                (byte) (255f * viewport.getAlphaMult() * currentOpacity));

        eyeSprite.bindTexture();
        sphere.draw(entity.getRadius(), 64, 64);

        // Additive blending for the glow pass, drawn over the same sphere.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);

        GL11.glColor4ub((byte) 255, (byte) 255, (byte) 255,
                (byte) (255f * viewport.getAlphaMult() * currentRingOpacity));

        ringSprite.bindTexture();
        sphere.draw(entity.getRadius(), 64, 64);

        GL11.glPopMatrix();

        // The shader is drawn after glPopMatrix, so the eye's translation and rotations no longer
        // apply to it.
        if (shader != null) {
            shader.draw();
        }
    }
}
