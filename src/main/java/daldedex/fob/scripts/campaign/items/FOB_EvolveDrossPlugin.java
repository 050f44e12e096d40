/*
 * Gives a special item a tooltip that shows its description over an animated shower of glowing
 * streaks, and starts a looping UI sound. When the item has a description, createTooltip lays a
 * custom panel the size of the tooltip built so far at its bottom-left corner, and the anonymous
 * panel plugin drives that panel. The plugin spawns streaks in batches at random intervals inside
 * the panel bounds widened by EXTRA_PADDING. It moves them downward and fades each one in and then
 * out, dropping any that leave the bounds or finish fading. render draws the survivors as additive
 * quads. Each item plugin holds one panel plugin, so its streak list carries over from one tooltip
 * opening to the next.
 */
package daldedex.fob.scripts.campaign.items;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.BaseCustomUIPanelPlugin;
import com.fs.starfarer.api.campaign.CargoTransferHandlerAPI;
import com.fs.starfarer.api.campaign.SpecialItemPlugin;
import com.fs.starfarer.api.campaign.impl.items.BaseSpecialItemPlugin;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.ui.UIComponentAPI;
import com.fs.starfarer.api.util.FaderUtil;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.LinkedList;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

import daldedex.fob.scripts.utils.fobs.Constants;

public class FOB_EvolveDrossPlugin extends BaseSpecialItemPlugin {
    private BaseCustomUIPanelPlugin plugin = new BaseCustomUIPanelPlugin() {
        // One streak: its bottom-left corner and size in screen units, a fader for its fade-in and
        // fade-out envelope, its downward speed per unit of amount, and a peak opacity factor.
        private static final class RenderData {
            Vector2f loc;
            Color color;

            Vector2f size;
            FaderUtil fader;
            float downSpeed;
            float alpha;
        }

        // Total extra margin; half of it extends the spawn and keep area past each side of the
        // panel.
        public static final float EXTRA_PADDING = 20f;

        private float elapsed = 0f;
        // Set by positionChanged; advance reads it to compute the bounds.
        private PositionAPI pos;
        private LinkedList<RenderData> list = new LinkedList<>();
        // Fires a new batch at a random spacing between 0.02 and 0.1 of accumulated advance time.
        private IntervalUtil intervalUtil = new IntervalUtil(0.02f, 0.1f);

        @Override
        public void advance(float amount) {
            this.elapsed += amount;

            this.intervalUtil.advance(amount);

            float startX = this.pos.getX() - EXTRA_PADDING / 2;
            float startY = this.pos.getY() - EXTRA_PADDING / 2;
            float width = this.pos.getWidth() + EXTRA_PADDING;
            float height = this.pos.getHeight() + EXTRA_PADDING;
            float endX = width + startX;
            float endY = height + startY;
            // Each elapsed interval adds a batch of streaks at random points in the padded area,
            // tinted somewhere between the faction colour and cyan.
            if (this.intervalUtil.intervalElapsed()) {
                for (int i = 0; i < MathUtils.getRandomNumberInRange(5, 15); i++) {
                    RenderData data = new RenderData();
                    data.loc = new Vector2f(MathUtils.getRandomNumberInRange(startX, endX), MathUtils.getRandomNumberInRange(startY, endY));
                    data.color = Misc.interpolateColor(Constants.COLOR_BORKEN_FACTION, Color.CYAN, MathUtils.getRandomNumberInRange(0.2F, 1F));
                    data.size = new Vector2f(MathUtils.getRandomNumberInRange(4f, 8f), MathUtils.getRandomNumberInRange(10f, 30f));
                    data.fader = new FaderUtil(0f, MathUtils.getRandomNumberInRange(0.05F, 0.1F), MathUtils.getRandomNumberInRange(0.1F, 0.5F));
                    data.fader.fadeIn();
                    // Speed scales with the squared size, so longer streaks fall faster: a 4 by 10
                    // streak has max 116 × 0.05 = 5.8 and a speed between 1.74 and 5.8, while an 8
                    // by 30 streak gets max 48.2.
                    float max = data.size.lengthSquared() * 0.05F;
                    data.downSpeed = MathUtils.getRandomNumberInRange(max * 0.3f, max);
                    data.alpha = MathUtils.getRandomNumberInRange(0.1f, 0.3f);
                    this.list.add(data);
                }
            }

            // Movement, culling and fading happen in one pass; a streak is removed as soon as its
            // centre leaves the padded area, before its fader advances.
            this.list.removeIf(data -> {
                data.loc.y -= data.downSpeed * amount;

                float centerX = data.loc.x + data.size.x / 2f;
                float centerY = data.loc.y + data.size.y / 2f;
                if (centerX < startX || centerX > endX) return true;
                if (centerY < startY || centerY > endY) return true;

                data.fader.advance(amount);
                // Fade-out starts the moment fade-in completes, so each streak brightens to full
                // and then immediately dims; it is removed once it has fully faded out.
                if (data.fader.isFadedIn()) data.fader.fadeOut();
                return data.fader.isFadedOut();
            });
        }

        @Override
        public void positionChanged(PositionAPI position) {
            this.pos = position;
        }

        @Override
        public void render(float alphaMult) {

            for (RenderData data : this.list) { // not the best implementation but only used in tooltip so it's fine
                // Brightness is the fader's value times the panel's alphaMult times the streak's
                // own 0.1 to 0.3 factor; streaks at zero alpha are skipped.
                float alpha = data.fader.getBrightness() * alphaMult * data.alpha;
                Color color = data.color;
                float x = data.loc.x;
                float y = data.loc.y;
                float width = data.size.x;
                float height = data.size.y;
                if (alpha <= 0f) continue;
                GL11.glPushMatrix();
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                GL11.glEnable(GL11.GL_BLEND);
                // With additive blending, overlapping streaks brighten each other instead of
                // covering one another; texturing is disabled so each quad is flat colour.
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                // Opacity is the colour's own alpha scaled by the computed factor.
                GL11.glColor4ub((byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue(), (byte) (color.getAlpha() * alpha));
                GL11.glBegin(GL11.GL_QUADS);
                {
                    GL11.glVertex2f(x, y);
                    GL11.glVertex2f(x, y + height);
                    GL11.glVertex2f(x + width, y + height);
                    GL11.glVertex2f(x + width, y);
                }
                GL11.glEnd();
                GL11.glPopMatrix();
            }
        }
    };

    public void createTooltip(TooltipMakerAPI tooltip, boolean expanded, CargoTransferHandlerAPI transferHandler, Object stackSource, boolean useGray) {
        float opad = 10f;

        // The loop is requested every time the tooltip is built, with a fade-in and a fade-out of
        // 2 each.
        Global.getSoundPlayer().setNextLoopFadeInAndOut(2f, 2f);
        Global.getSoundPlayer().playUILoop("FOB_ui_evolvedross_loop", 1f, 1f);

        // In codex mode the title is left out and a negative spacer pulls the content up by opad.
        if (!Global.CODEX_TOOLTIP_MODE) {
            tooltip.addTitle(this.getName());
        } else {
            tooltip.addSpacer(-opad);
        }

        String design = this.getDesignType();
        Misc.addDesignTypePara(tooltip, design, opad);

        if (Global.CODEX_TOOLTIP_MODE) {
            tooltip.setParaSmallInsignia();
        }

        // The animated panel is added only when the item spec has a description.
        if (!this.spec.getDesc().isEmpty()) {
            Color c = Misc.getTextColor();
            c = useGray ? Misc.getGrayColor() : c;
            LabelAPI labelAPI = tooltip.addPara(this.spec.getDesc(), c, opad);
            labelAPI.italicize();
            // The panel takes the tooltip's width and height as built so far, so it covers the
            // title, the design line and the description.
            CustomPanelAPI custom = Global.getSettings().createCustom(tooltip.getWidthSoFar(), tooltip.getHeightSoFar(), this.plugin);
            UIComponentAPI component = tooltip.addCustomDoNotSetPosition(custom);
            // addCustomDoNotSetPosition leaves placement to this call, which anchors the panel at
            // the tooltip's bottom-left corner.
            component.getPosition().inBL(0f, 0f);
        }
    }


    @Override
    public void render(float x, float y, float w, float h, float alphaMult, float glowMult, SpecialItemPlugin.SpecialItemRendererAPI renderer) {
        super.render(x, y, w, h, alphaMult, glowMult, renderer);
    }
}
